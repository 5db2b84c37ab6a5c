/*
 * Holds the fallbacks that RemoteConfigManger's getters pass when nothing is stored under a key,
 * or when the stored text does not parse. Ads groups the values that shape ad behaviour.
 */
package com.nortarix.global_module.remoteconfig;

/**
 * The values the remote settings take until the console has given one.
 */
public class RemoteConfigDefaultValues {

    public static final boolean FAKE_GEO_RUSSIA = false;
    /**
     * A whole number; it is the fallback for the key show_web_dialog_each_session.
     */
    public static final int SHOW_WEB_DIALOG_EACH_SESSION = 3;
    /** 1: the ANR handler stays as the application created it. */
    public static final int ANR_HANDLER_TYPE = 1;

    public static class Ads {
        public static final boolean USE_NATIVE_ADS = false;
        public static final boolean APP_OPEN_ACTIVE = false;
        public static final boolean EXPIRATION_FOR_INTERSTITIALS_ACTIVE = true;
        public static final boolean SHOW_INTERSTITIAL_ON_EXIT = false;
        public static final boolean INTERSTITIAL_INSTEAD_OF_RV_WHEN_NO_FILL = false;
        public static final boolean INACTIVE_INTERSTITIAL_ENABLED = false;
        /**
         * In seconds, the unit getInactiveInterstitialCoolDown reports.
         */
        public static final int INACTIVE_INTERSTITIAL_COOL_DOWN_SECONDS = 60;
        public static final boolean INTERSTITIAL_ON_START_ACTIVE = false;
        public static final int EXPIRATION_TIME_FOR_INTERSTITIALS_MINUTES = 60;
        public static final int EXPIRATION_TIME_FOR_REWARDED_VIDEOS_MINUTES = 60;
    }
}
