/*
 * Wraps the IronSource SDK's static interstitial API behind InterstitialInterface. load() installs
 * a fresh SDK listener and requests an ad unless a ready, unexpired one already exists. That
 * listener forwards events to two optional listeners, updates mIsShowing, and calls load() again
 * after a close or a successful show. A failed load schedules a retry through ReloadHandler on the
 * main looper, and a ready ad cancels any pending retry. Expiry depends on a timestamp the caller
 * supplies through setLoadTime, because nothing in this class records load times on its own.
 */
package com.nortarix.monetization.ads.mediators.IronSource;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.ads.AdListener;
import com.nortarix.global_module.Logger;
import com.nortarix.global_module.remoteconfig.RemoteConfigManger;
import com.nortarix.monetization.ads.AdsCppManager;
import com.nortarix.monetization.ads.AdsModule;
import com.nortarix.monetization.ads.mediators.Interfaces.InterstitialInterface;
import com.nortarix.monetization.ads.mediators.Interfaces.InterstitialListenerInterface;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public class IronSourceInterstitial implements InterstitialInterface {

    private final String TAG = IronSourceInterstitial.class.getSimpleName();
    /**
     * Set true only in onInterstitialAdShowSucceeded, and set false on a close or a failed show.
     * It is an AtomicBoolean so that a value written in an SDK callback is seen by show() on
     * whichever thread calls it.
     */
    private final AtomicBoolean mIsShowing = new AtomicBoolean(false);
    private InterstitialListenerInterface mInterstitialListenerInterface;
    private AdListener mAdListener;
    /**
     * Created on the first load failure and reused after that. It holds at most one pending reload
     * message, because each failure removes the earlier message before posting a new one.
     */
    private ReloadHandler mReloadHandler;
    /**
     * Counts consecutive load failures. onInterstitialAdReady resets it to 0, and it sets the
     * length of the retry delay.
     */
    private int mFailedAttempts;
    /**
     * Stays 0 until setLoadTime is called, which makes isExpired treat the ad as loaded long ago.
     */
    private long mLastLoadTimeStamp;
    private boolean mIsStatic;

    public IronSourceInterstitial() {
        IronSource.init(AdsModule._activity, IronSourceInitializer.IRON_SOURCE_APP_KEY, IronSource.AD_UNIT.INTERSTITIAL);
    }

    @Override
    public boolean isExpired() {

        long nowTimestamp = System.currentTimeMillis();
        int expirationMinutes = RemoteConfigManger.getInstance().getExpirationTimeForInterstitialsMinutes();

        // Time since last load, in minutes
        int timeSinceLastLoad = (int) ((nowTimestamp - mLastLoadTimeStamp) / (60L * 1000L));

        Logger.logmsg("nortarix_ad_cons", "Interstitial [%s] says that last load time was [%d] minutes ago", getClass()
                                                                                                              .getSimpleName(), timeSinceLastLoad);

        return timeSinceLastLoad >= expirationMinutes;

    }

    @Override
    public void setLoadTime(long timeInMillis) {
        mLastLoadTimeStamp = timeInMillis;
    }

    @Override
    public void setAdListener(AdListener listener) {
        mAdListener = listener;
    }

    @Override
    public void setListener(InterstitialListenerInterface listener) {
        // No need to check against null - we should reset in case it was another value
        mInterstitialListenerInterface = listener;
    }

    @Override
    public boolean hasAdListener() {
        return mAdListener != null;
    }

    @Override
    public boolean hasInterstitialInterface() {
        return mInterstitialListenerInterface != null;
    }

    @Override
    public void setIsStatic(boolean status) {
        mIsStatic = status;
    }

    @Override
    public boolean isStatic() {
        return mIsStatic;
    }

    @Override
    public void create() {
        // NO-OP
    }

    @Override
    public void create(int adUnitResId) {
        // NO-OP
    }

    @Override
    public boolean isLoaded() {
        // Asks the SDK directly, so readiness reflects the SDK's state rather than a field here.
        // load() uses this check to decide whether to skip reloading.
        return IronSource.isInterstitialReady();
    }

    @Override
    public void load() {

        // Once an ad is ready and not expired, neither the listener is replaced nor another load
        // requested.
        if (isLoaded() && !isExpired()) {
            return;
        }

        // Each call that gets past the guard installs a new anonymous listener through the SDK
        // setter. The new listener captures this object and replaces the one from the previous
        // call.
        IronSource.setInterstitialListener(new InterstitialListener() {
            /**
             * Invoked when the Interstitial Ad Unit has opened, and user left the application screen.
             * This is the impression indication.
             */
            @Override
            public void onInterstitialAdOpened() {
                Logger.logmsg("MediatorIRSO", String.format(Locale.getDefault(), "%s ad opened ", TAG));

                if (hasInterstitialInterface()) {
                    mInterstitialListenerInterface.adOpened();
                }

                if (hasAdListener()) {
                    mAdListener.onAdOpened();
                }
            }

            /*Invoked when the ad is closed and the user is about to return to the application.*/
            @Override
            public void onInterstitialAdClosed() {
                // The flag is cleared before the listeners are notified, so a show() triggered
                // from callbackAndDismiss or onAdClosed is not turned away as already showing.
                mIsShowing.set(false);

                Logger.logmsg("MediatorIRSO", String.format(Locale.getDefault(), "%s ad closed ", TAG));

                if (hasInterstitialInterface()) {
                    mInterstitialListenerInterface.callbackAndDismiss();
                } else {
                    Logger.logmsg("MediatorIRSO", "No listener to notify ad is closed");
                }

                if (hasAdListener()) {
                    mAdListener.onAdClosed();
                }

                // Force reload
                load();

                // Runs after the listeners are notified and the next load has been requested.
                AdsCppManager.resetLastInterstitialTime();
            }

            /**
             * Invoked when the ad failed to open.
             *
             * @param error An object which represents the reason of showFailed
             */
            @Override
            public void onInterstitialAdShowFailed(IronSourceError error) {
                // A failed show clears the flag so that show() can be tried again. Unlike a close,
                // it does not reload and does not call mAdListener.
                mIsShowing.set(false);
                Logger.logmsg("MediatorIRSO", String.format(Locale.getDefault(), "%s ad failed to show ", TAG));

                if (hasInterstitialInterface()) {
                    mInterstitialListenerInterface.callbackAndDismiss();
                }
            }

            /*Invoked when end user clicked on the interstitial ad */
            @Override
            public void onInterstitialAdClicked() {
                AdsModule.sBridge.reportEventInterstitialTap("ironSourceInter");
                Logger.logmsg("MediatorIRSO", String.format(Locale.getDefault(), "%s ad clicked", TAG));

                if (hasInterstitialInterface()) {
                    mInterstitialListenerInterface.adClicked();
                }

                if (hasAdListener()) {
                    mAdListener.onAdClicked();
                }
            }

            /*
             * Note that an ad is available for display.
             */
            @Override
            public void onInterstitialAdReady() {
                // A successful load ends the retry sequence. The failure count restarts at 0, and
                // any pending reload is dropped so it does not fire an extra load later.
                mFailedAttempts = 0;
                if (mReloadHandler != null) {
                    mReloadHandler.removeMessages(ReloadHandler.MESSAGE_RELOAD);
                }
                Logger.logmsg("MediatorIRSO", String.format(Locale.getDefault(), "%s ad was loaded successfully ", TAG));
                if (hasInterstitialInterface()) {
                    mInterstitialListenerInterface.msg("Loaded");
                }
            }

            /*
             * Note that an ad has failed to load.
             * @param error Indicates details about the error.
             * */
            @Override
            public void onInterstitialAdLoadFailed(IronSourceError error) {
                Logger.logmsg("MediatorIRSO", String.format(Locale.getDefault(), "%s ad failed to load, error is %s ", TAG,
                                                            error.getErrorMessage()));
                if (hasInterstitialInterface()) {
                    mInterstitialListenerInterface.onAdFailedToLoad(error.getErrorMessage(),
                                                                    (AdsModule.Mediators.IronSource));
                }
                if (hasAdListener()) {
                    mAdListener.onAdFailedToLoad(null);
                }

                // Incremented after the listeners are told, so the delay below uses this failure's
                // number.
                mFailedAttempts++;
                if (mReloadHandler == null) {
                    // The handler runs on the main thread's looper, so this callback's thread
                    // returns to the SDK.
                    mReloadHandler = new ReloadHandler(IronSourceInterstitial.this);
                } else {
                    // Only one reload is ever pending, because any earlier scheduled retry is
                    // replaced by this one.
                    mReloadHandler.removeMessages(ReloadHandler.MESSAGE_RELOAD);
                }

                // The delay is max(attempts, 6) times DELAY_MILLIS_ON_LOAD_FAIL. The first six
                // failures all wait 6 units, and each later failure waits one unit more: the 8th
                // consecutive failure waits 8 units. A ready ad in between resets the count to 0.
                mReloadHandler.sendEmptyMessageDelayed(ReloadHandler.MESSAGE_RELOAD,
                                                       (Math.max(mFailedAttempts, 6) * AdsModule.DELAY_MILLIS_ON_LOAD_FAIL));
            }

            /*Invoked when the ad was opened and shown successfully. This callback can be used to listen to ad events and perform a custom code after showAd has finished successfully*/
            @Override
            public void onInterstitialAdShowSucceeded() {
                // The next ad is requested right after a successful show, before mIsShowing is
                // set. This load() passes through the same readiness and expiry guard as any other
                // call.
                load();
                mIsShowing.set(true);
                AdsModule.sBridge.reportEventInterstitialShown("ironSourceInter");
                Logger.logmsg("MediatorIRSO", String.format(Locale.getDefault(), "%s ad shown ", TAG));
                if (hasAdListener()) {
                    mAdListener.onAdOpened();
                }
            }

        });

        IronSource.loadInterstitial();
    }

    @Override
    public boolean isShowing() {
        return mIsShowing.get();
    }

    @Override
    public void destroy() {
        // Clears the SDK-side listeners first, then the two local ones. The ReloadHandler object
        // is kept, but its pending reload is removed, so no scheduled retry calls load() after
        // destroy.
        IronSource.setInterstitialListener(null);
        IronSource.setISDemandOnlyInterstitialListener(null);
        IronSource.setLogListener(null);

        mInterstitialListenerInterface = null;
        mAdListener = null;
        if (mReloadHandler != null) {
            mReloadHandler.removeMessages(ReloadHandler.MESSAGE_RELOAD);
        }
    }

    /**
     * Show the interstitial if we're in a state where we can.
     */
    @Override
    public void show() {
        // Repeated calls return here while an ad is on screen. The flag is set only once the SDK
        // reports a successful show, so calls made before that callback still reach
        // showInterstitial.
        if (mIsShowing.get()) {
            return;
        }

        final Runnable showTask = new Runnable() {
            @Override
            public void run() {
                IronSource.showInterstitial();
            }
        };

        // The SDK show call is posted to the activity's UI thread. runOnUiThread runs it
        // immediately when the caller is already on that thread.
        AdsModule._activity.runOnUiThread(showTask);
    }

    /**
     * A static nested class holding only a weak reference, so a pending delayed message does not
     * keep the interstitial alive. If the interstitial has been collected, the reload message is
     * ignored.
     */
    static class ReloadHandler extends Handler {
        public static final int MESSAGE_RELOAD = 1;
        private final WeakReference<IronSourceInterstitial> mIronSourceInterstitial;

        ReloadHandler(IronSourceInterstitial interstitial) {
            // Bound to the main looper, so retries run load() on the main thread whichever thread
            // the failure callback arrived on.
            super(Looper.getMainLooper());
            mIronSourceInterstitial = new WeakReference<>(interstitial);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_RELOAD:
                    IronSourceInterstitial interstitial = mIronSourceInterstitial.get();
                    if (interstitial != null) {
                        interstitial.load();
                    }
                    break;
            }
        }
    }

}
