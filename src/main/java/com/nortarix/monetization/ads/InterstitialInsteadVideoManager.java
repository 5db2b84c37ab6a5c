package com.nortarix.monetization.ads;

import com.nortarix.monetization.ads.mediators.AdMob.AdMobRewardedInterstitial;

/**
 * Holds the AdMob rewarded interstitial that may stand in for a rewarded video that has no fill.
 */
public class InterstitialInsteadVideoManager {

    static AdMobRewardedInterstitial sVideoInterstitial;

    public static String[] getLogTagsList() {
        return new String[]{"rewarded_interstitial"};
    }

    public static void createVideoInterstitial() {
        sVideoInterstitial = new AdMobRewardedInterstitial();
    }

    public static void loadVideoInterstitial() {
        sVideoInterstitial.load();
    }
}
