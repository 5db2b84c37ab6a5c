package com.nortarix.monetization.ads;

/**
 * The game's side of the ads: it holds the module that the game screen made and tells the game
 * when an ad has finished.
 */
public class AdsCppManager {

    private static AdsModule sAdsModule;
    private static long sLastInterstitialTime;

    public static void setAdsModule(AdsModule adsModule) {
        sAdsModule = adsModule;
    }

    /**
     * Called when an interstitial closes: the time since the last interstitial starts again.
     */
    public static void resetLastInterstitialTime() {
        sLastInterstitialTime = System.currentTimeMillis();
    }

    public static native void callBackAdFinished();
}
