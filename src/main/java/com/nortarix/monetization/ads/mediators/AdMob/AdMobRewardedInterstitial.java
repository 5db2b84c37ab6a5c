/*
 * Wraps a Google Mobile Ads rewarded interstitial behind InterstitialInterface. load() requests an
 * ad for a unit id read from the string resources of the activity held by AdsModule, and the load
 * callback stores the ad, marks it loaded and attaches the full-screen callback. show() displays
 * the ad on the UI thread and records the earned reward, which getRewardedAmount() later reports.
 * Once content appears, the loaded flag is cleared and the next ad is requested at once. Failed
 * loads are retried through ReloadHandler with a delay that grows with consecutive failures, and
 * the optional listener hears about loads, load failures, openings and dismissals.
 */
package com.nortarix.monetization.ads.mediators.AdMob;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.nortarix.global_module.Logger;
import com.nortarix.global_module.remoteconfig.RemoteConfigManger;
import com.nortarix.monetization.R;
import com.nortarix.monetization.ads.AdsModule;
import com.nortarix.monetization.ads.mediators.Interfaces.InterstitialInterface;
import com.nortarix.monetization.ads.mediators.Interfaces.InterstitialListenerInterface;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdMobRewardedInterstitial implements InterstitialInterface {

    /**
     * True only between a successful load callback and the moment the ad is shown, fails to load
     * or is destroyed; show() needs it as well as a non-null ad.
     */
    private final AtomicBoolean mIsLoaded = new AtomicBoolean(false);
    /**
     * True from onAdShowedFullScreenContent until dismissal or a show failure; while it is set,
     * show() does nothing.
     */
    private final AtomicBoolean mIsShowing = new AtomicBoolean(false);
    InterstitialListenerInterface mListenerInterface = null;
    private boolean mIsStatic;
    private int mRewardedAmount;
    private RewardedInterstitialAd mRewardedInterstitial;
    /**
     * Consecutive load failures, reset to 0 by a successful load and used to scale the retry
     * delay.
     */
    private int mFailedAttempts;
    /**
     * Created on the first load failure and reused afterwards, so retries share one message queue.
     */
    private ReloadHandler mReloadHandler;

    private Activity getActivity() {
        return AdsModule._activity;
    }

    private AdRequest getAdRequest() {
        return new AdRequest.Builder()
                .build();
    }

    /**
     * Returns null when the resource lookup throws, for example when AdsModule._activity is null,
     * and load() still passes that value on.
     */
    private String getAdUnitId() {
        String str = null;
        try {
            str = getActivity().getString(R.string.admob_interstitial_instead_rv_ad_unit_id);
        } catch (Exception e) {
            Logger.logmsg("rewarded_interstitial", "Exception while trying to get ad unit resource id");
        }
        return str;
    }

    private FullScreenContentCallback getFullScreenContentCallback() {
        return new FullScreenContentCallback() {

            @Override
            public void onAdDismissedFullScreenContent() {
                // Dismissal and show failure both clear the flag and call callbackAndDismiss, so
                // the caller resumes either way.
                mIsShowing.set(false);
                // Called when fullscreen content is dismissed.
                if(hasInterstitialInterface()){
                    mListenerInterface.callbackAndDismiss();
                }
                Logger.logmsg("rewarded_interstitial", "Rewarded interstitial dismissed");
                super.onAdDismissedFullScreenContent();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                mIsShowing.set(false);

                // Called when fullscreen content failed to show.
                if(hasInterstitialInterface()){
                    mListenerInterface.callbackAndDismiss();
                }
                Logger.logmsg("rewarded_interstitial", "Rewarded interstitial failed to show. Reason is [%s]", adError.getMessage());
                super.onAdFailedToShowFullScreenContent(adError);
            }

            @Override
            public void onAdImpression() {
                // Called when an impression is recorded for an ad.
                Logger.logmsg("rewarded_interstitial", "Rewarded interstitial impression");
                super.onAdImpression();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.

                mIsLoaded.set(false);
                // Preload the next ad while this one is showing.
                load();
                // mIsLoaded was cleared before load() ran, so load() does not return early as
                // already loaded. The shown ad stays in mRewardedInterstitial until a new one
                // arrives, but canShowRewardedInterstitial() rejects it because the flag is false.
                mIsShowing.set(true);
                if (hasInterstitialInterface()) {
                    mListenerInterface.adOpened();
                }
                Logger.logmsg("rewarded_interstitial", "Rewarded interstitial showing");
                super.onAdShowedFullScreenContent();
            }
        };
    }

    private RewardedInterstitialAdLoadCallback getRewardedInterstitialAdLoadCallback() {
        return new RewardedInterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {
                super.onAdLoaded(rewardedInterstitialAd);

                // A success ends the failure streak, and removing the pending reload stops a retry
                // from firing after an ad has already arrived.
                mFailedAttempts = 0;

                if (mReloadHandler != null) {
                    mReloadHandler.removeMessages(ReloadHandler.MESSAGE_RELOAD);
                }

                mIsLoaded.set(true);
                mRewardedInterstitial = rewardedInterstitialAd;
                // Each newly loaded ad gets its own full-screen callback, which drives the showing
                // state and the next preload.
                mRewardedInterstitial.setFullScreenContentCallback(getFullScreenContentCallback());
                if (hasInterstitialInterface()) {
                    mListenerInterface.msg("ad Loaded");
                }

                Logger.logmsg("rewarded_interstitial", "Rewarded interstitial loaded. ad unit is [%s]", rewardedInterstitialAd.getAdUnitId());
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);

                mIsLoaded.set(false);
                // The ad is dropped, so canShowRewardedInterstitial() stays false until a later
                // load succeeds.
                mRewardedInterstitial = null;

                if (hasInterstitialInterface()) {
                    mListenerInterface.onAdFailedToLoad(loadAdError.getMessage(), AdsModule.Mediators.AdMob);
                }

                Logger.logmsg("rewarded_interstitial", "Rewarded interstitial failed to load. Reason is [%s]", loadAdError.getMessage());

                // The count rises before the delay is computed. Failures one to six each wait
                // max(n, 6) = 6 times AdsModule.DELAY_MILLIS_ON_LOAD_FAIL, and the eighth waits 8
                // times that value.
                mFailedAttempts++;

                if (mReloadHandler == null) {
                    mReloadHandler = new ReloadHandler(AdMobRewardedInterstitial.this);
                } else {
                    // Pending reloads are removed first, so at most one reload message is queued
                    // at a time.
                    mReloadHandler.removeMessages(ReloadHandler.MESSAGE_RELOAD);
                }

                // Schedule a retry; the delay depends on the number of failed attempts.
                mReloadHandler.sendEmptyMessageDelayed(ReloadHandler.MESSAGE_RELOAD, Math.max(mFailedAttempts, 6) * AdsModule.DELAY_MILLIS_ON_LOAD_FAIL);

            }
        };
    }

    public boolean canShowRewardedInterstitial() {
        // Both conditions are needed, because after a show the old ad reference remains while
        // mIsLoaded is false.
        return mRewardedInterstitial != null && isLoaded();
    }

    @Override
    public void create() {
    }

    @Override
    public void create(int adUnitResId) {
    }

    @Override
    public void destroy() {
        // mIsLoaded is cleared too, so a later load() requests a new ad.
        mIsLoaded.set(false);
        mRewardedInterstitial = null;
    }

    /**
     * Returns 0 unless the user earned a reward from the ad shown most recently.
     */
    public int getRewardedAmount() {
        Logger.logmsg("rewarded_interstitial", "getRewardedAmount = [%d]", mRewardedAmount);
        return mRewardedAmount;
    }

    @Override
    public boolean hasAdListener() {
        return false;
    }

    @Override
    public boolean hasInterstitialInterface() {
        return mListenerInterface != null;
    }

    @Override
    public boolean isExpired() {
        return false;
    }

    @Override
    public boolean isLoaded() {
        return mIsLoaded.get();
    }

    @Override
    public boolean isShowing() {
        return mIsShowing.get();
    }

    @Override
    public boolean isStatic() {
        return mIsStatic;
    }

    @Override
    public void load() {
        // A second load() while an ad is held would discard it. Here isExpired() returns false, so
        // a loaded instance always returns early.
        if (isLoaded()) {
            Logger.logmsg("rewarded_interstitial", "interstitial is already loaded");
            if (isExpired() && RemoteConfigManger.getInstance().isExpirationForInterstitialsActive()) {
                Logger.logmsg("rewarded_interstitial", "interstitial is expired and the consume old ads active in FB, so proceeding with loading");
            } else {
                return;
            }
        }

        String adUnitId = getAdUnitId();

        Logger.logmsg("rewarded_interstitial", "Loading rewarded interstitial. ad unit is [%s]", adUnitId);

        // The result arrives through the load callback, which sets the loaded state or schedules a
        // retry.
        RewardedInterstitialAd.load(getActivity(), adUnitId, getAdRequest(), getRewardedInterstitialAdLoadCallback());
    }

    @Override
    public void setAdListener(AdListener listener) {
    }

    @Override
    public void setIsStatic(boolean isStatic) {
        this.mIsStatic = isStatic;
    }

    @Override
    public void setListener(InterstitialListenerInterface listener) {
        this.mListenerInterface = listener;
    }

    @Override
    public void setLoadTime(long millis) {
    }

    @Override
    public void show() {
        // When nothing is available, the listener is told to dismiss so the caller does not wait
        // for an ad that will never open.
        if (canShowRewardedInterstitial()) {
            // A show request that arrives while an ad is already on screen is ignored and triggers
            // no callback.
            if (!mIsShowing.get()) {

                Logger.logmsg("rewarded_interstitial", "Showing rewarded interstitial");

                // The SDK show call and the reset of the reward run on the activity's UI thread,
                // after show() itself has returned.
                getActivity().runOnUiThread(() -> {
                    // Each view's reward starts at 0 and is set only by its reward callback,
                    // whenever the next ad, preloaded while this one shows, loads or fails.
                    mRewardedAmount = 0;
                    // The reward listener fires only if the user earns the reward, so
                    // mRewardedAmount stays 0 when the ad is closed early.
                    mRewardedInterstitial.show(AdsModule._activity, rewardItem -> {
                        mRewardedAmount = rewardItem.getAmount();
                        Logger.logmsg("rewarded_interstitial", "onUserEarnedReward getRewardedAmount = [%d]", mRewardedAmount);
                    });
                });
            }
        } else {
            // The log entry is written only when a listener exists.
            if (hasInterstitialInterface()) {
                mListenerInterface.callbackAndDismiss();
                Logger.logmsg("rewarded_interstitial", "Trying to show rewarded interstitial but it is not loaded or null");
            }
        }
    }

    /**
     * Posts delayed reload requests. The no-argument Handler constructor binds it to the Looper of
     * the thread that runs the first failure callback.
     */
    static class ReloadHandler extends Handler {

        public static final int MESSAGE_RELOAD = 1;

        private final WeakReference<AdMobRewardedInterstitial> mAdMobRewardedInter;

        ReloadHandler(AdMobRewardedInterstitial adMobRewardedInter) {
            // A weak reference keeps a queued retry from holding the ad wrapper in memory. If the
            // wrapper has been collected, the message is ignored.
            this.mAdMobRewardedInter = new WeakReference<>(adMobRewardedInter);
        }

        @Override
        public void handleMessage(Message msg) {
            // Only MESSAGE_RELOAD triggers load(), which returns early if an ad has since loaded.
            if (msg.what == MESSAGE_RELOAD) {
                AdMobRewardedInterstitial adMobRewardedInter = mAdMobRewardedInter.get();
                if (adMobRewardedInter != null) {
                    adMobRewardedInter.load();
                }
            }
        }
    }
}
