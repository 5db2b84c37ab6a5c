package com.nortarix.monetization.ads;

import android.app.Activity;

import com.nortarix.global_module.Logger;
import com.nortarix.monetization.ads.mediators.Interfaces.RewardedVideoInterface;
import com.nortarix.monetization.ads.mediators.Interfaces.RewardedVideoListenerInterfce;
import com.nortarix.monetization.ads.mediators.MediationSelector;

/**
 * The rewarded video that the selector hands out, and its listener: availability goes to the
 * game, or waits in AdsModule.sShouldCallVideoAvailable until the engine has loaded, and the end
 * of a view goes to the game with its zone and whether it was skipped.
 */
public class VideoAds implements RewardedVideoListenerInterfce {

    private static final String TAG = "Rewarded_Videos";

    private static RewardedVideoInterface sRewardedVideo;

    public VideoAds(MediationSelector mediationSelector, boolean isMaxMediation) {
        sRewardedVideo = mediationSelector.getRewardedVideo();
        sRewardedVideo.setListener(this);
    }

    public void load() {
        sRewardedVideo.load();
    }

    public void onPause(Activity activity) {
        sRewardedVideo.onPause(activity);
    }

    public void onResume(Activity activity) {
        sRewardedVideo.onResume(activity);
    }

    public void onDestroy(Activity activity) {
        sRewardedVideo.onDestroy(activity);
    }

    public static boolean canShow() {
        return sRewardedVideo != null && sRewardedVideo.canShow()
                || InterstitialInsteadVideoManager.canShowVideoInterstitial();
    }

    /**
     * The game's call to show a rewarded video in a zone, or the rewarded interstitial in its
     * place when no video can show. The end of the view comes back through callBackVideoFinished.
     */
    public static void show(String zone) {
        if (!sRewardedVideo.canShow() && InterstitialInsteadVideoManager.canShowVideoInterstitial()) {
            InterstitialInsteadVideoManager.showVideoInterstitial(zone);
        } else {
            sRewardedVideo.show(zone);
        }
    }

    @Override
    public void videoAvailable(boolean available) {
        if (AdsModule.sIsCocosLoaded) {
            callBackVideoAvailable(available);
        } else {
            Logger.logmsg(TAG, "Video available [%b] kept until cocos is loaded", available);
            AdsModule.sShouldCallVideoAvailable = available;
        }
    }

    @Override
    public void videoFinished(String zone, boolean isSkipped) {
        callBackVideoFinished(zone, isSkipped);
    }

    public static native void callBackVideoAvailable(boolean available);

    public static native void callBackVideoFinished(String zone, boolean isSkipped);
}
