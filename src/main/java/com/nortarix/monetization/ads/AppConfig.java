package com.nortarix.monetization.ads;

public class AppConfig {

    /**
     * Set by AdsModule from the stored remote value, else its default.
     */
    public static boolean ENABLE_NATIVE_ADS;
}
