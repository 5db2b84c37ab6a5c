// Stand-in for the ironSource ad SDK (an ad service, not rebuilt here): it logs what it receives under tag "IronSource".
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.logger.LogListener;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.Arrays;

/**
 * A load fills when the device is online and fails when it is not. Callbacks come on the main
 * thread, except an interstitial load failure, which comes on a new thread of the SDK's own. A
 * shown ad is a full-screen dialog (see AdScreen) that its viewer closes.
 */
public class IronSource {
    static final String TAG = "IronSource";
    private static Activity sActivity;
    private static InterstitialListener sInterstitialListener;
    private static RewardedVideoListener sRewardedVideoListener;
    private static boolean sIsInterstitialReady;
    private static boolean sIsRewardedVideoAvailable;

    public enum AD_UNIT { REWARDED_VIDEO, INTERSTITIAL, BANNER }

    /**
     * As the SDK does, an init for rewarded video loads one, and its availability is reported.
     */
    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        Log.i(TAG, "init " + appKey + " " + Arrays.toString(adUnits));
        sActivity = activity;
        if (Arrays.asList(adUnits).contains(AD_UNIT.REWARDED_VIDEO)) {
            loadRewardedVideo();
        }
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
        sActivity = activity;
    }

    public static void setUserId(String userId) {
        Log.i(TAG, "setUserId " + userId);
    }

    /**
     * This stand-in writes no log to a listener: the project only clears it.
     */
    public static void setLogListener(LogListener listener) {
    }

    /**
     * This stand-in serves no demand-only interstitials: the project only clears their listener.
     */
    public static void setISDemandOnlyInterstitialListener(ISDemandOnlyInterstitialListener listener) {
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    public static void loadBanner(final IronSourceBannerLayout banner) {
        Log.i(TAG, "loadBanner");
        final boolean isOnline = isOnline(banner.getContext());
        post(() -> banner.onLoad(isOnline));
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        Log.i(TAG, "destroyBanner");
        banner.destroy();
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        sInterstitialListener = listener;
    }

    public static boolean isInterstitialReady() {
        return sIsInterstitialReady;
    }

    public static void loadInterstitial() {
        Log.i(TAG, "loadInterstitial");
        final InterstitialListener listener = sInterstitialListener;
        if (isOnline(sActivity)) {
            post(() -> {
                sIsInterstitialReady = true;
                if (sInterstitialListener != null) {
                    sInterstitialListener.onInterstitialAdReady();
                }
            });
        } else if (listener != null) {
            Thread thread = new Thread(() -> listener.onInterstitialAdLoadFailed(noInternet()), TAG);
            thread.setDaemon(true);
            thread.start();
        }
    }

    /**
     * Called on the main thread.
     */
    public static void showInterstitial() {
        Log.i(TAG, "showInterstitial");
        final InterstitialListener listener = sInterstitialListener;
        if (!sIsInterstitialReady) {
            listener.onInterstitialAdShowFailed(new IronSourceError(509, "No ads to show"));
            return;
        }
        sIsInterstitialReady = false;
        AdScreen.show(sActivity, "ironSource interstitial", listener::onInterstitialAdClicked, null, listener::onInterstitialAdClosed);
        listener.onInterstitialAdOpened();
        listener.onInterstitialAdShowSucceeded();
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        sRewardedVideoListener = listener;
    }

    public static boolean isRewardedVideoAvailable() {
        return sIsRewardedVideoAvailable;
    }

    public static void loadRewardedVideo() {
        Log.i(TAG, "loadRewardedVideo");
        final boolean isOnline = isOnline(sActivity);
        post(() -> setRewardedVideoAvailable(isOnline));
    }

    /**
     * Called on the main thread. Watched to the end, the video is rewarded before it closes.
     */
    public static void showRewardedVideo(String placementName) {
        Log.i(TAG, "showRewardedVideo " + placementName);
        final RewardedVideoListener listener = sRewardedVideoListener;
        if (!sIsRewardedVideoAvailable) {
            listener.onRewardedVideoAdShowFailed(new IronSourceError(509, "No ads to show"));
            return;
        }
        final Placement placement = new Placement(placementName);
        AdScreen.show(sActivity, "ironSource rewarded video " + placementName,
                () -> listener.onRewardedVideoAdClicked(placement),
                () -> {
                    listener.onRewardedVideoAdEnded();
                    listener.onRewardedVideoAdRewarded(placement);
                },
                listener::onRewardedVideoAdClosed);
        listener.onRewardedVideoAdOpened();
        setRewardedVideoAvailable(false);
        listener.onRewardedVideoAdStarted();
    }

    private static void setRewardedVideoAvailable(boolean isAvailable) {
        sIsRewardedVideoAvailable = isAvailable;
        if (sRewardedVideoListener != null) {
            sRewardedVideoListener.onRewardedVideoAvailabilityChanged(isAvailable);
        }
    }

    static IronSourceError noInternet() {
        return new IronSourceError(520, "No internet connection");
    }

    private static boolean isOnline(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
