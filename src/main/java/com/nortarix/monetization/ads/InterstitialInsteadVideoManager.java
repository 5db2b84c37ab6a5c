package com.nortarix.monetization.ads;

import com.nortarix.monetization.ads.mediators.AdMob.AdMobRewardedInterstitial;
import com.nortarix.monetization.ads.mediators.Interfaces.InterstitialListenerInterface;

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

    public static boolean canShowVideoInterstitial() {
        return sVideoInterstitial != null && sVideoInterstitial.canShowRewardedInterstitial();
    }

    /**
     * Shows the rewarded interstitial for the game's rewarded video in a zone. When it closes or
     * fails to show, the game is told, skipped unless the viewer earned the reward.
     */
    public static void showVideoInterstitial(final String zone) {
        sVideoInterstitial.setListener(new InterstitialListenerInterface() {
            @Override
            public void msg(String message) {
            }

            @Override
            public void callbackAndDismiss() {
                VideoAds.callBackVideoFinished(zone, sVideoInterstitial.getRewardedAmount() <= 0);
            }

            @Override
            public void adOpened() {
            }

            @Override
            public void adClicked() {
            }

            @Override
            public void onAdFailedToLoad(String message, AdsModule.Mediators mediator) {
            }
        });
        sVideoInterstitial.show();
    }
}
