/*
 * Connects the IronSource rewarded-video SDK to the ads module. The constructor sets the user id,
 * registers this object as the SDK listener and initializes the rewarded unit. The module then
 * calls load() and show(zone), and show() runs the SDK show on the UI thread. SDK callbacks update
 * the showing flag and the shared skip flag, and report results through the module listener's
 * videoFinished and videoAvailable. When a video becomes unavailable, the nested handler schedules
 * a delayed load() that backs off as failures repeat.
 */
package com.nortarix.monetization.ads.mediators.IronSource;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;

import com.nortarix.crosspromotion.CrossPromotion;
import com.nortarix.global_module.Logger;
import com.nortarix.global_module.remoteconfig.RemoteConfigManger;
import com.nortarix.monetization.ads.AdsModule;
import com.nortarix.monetization.ads.mediators.Interfaces.RewardedVideoInterface;
import com.nortarix.monetization.ads.mediators.Interfaces.RewardedVideoListenerInterfce;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Bridges IronSource rewarded-video callbacks to the module listener. sZone and sIsSkipped are
 * static, so every instance shares the last shown zone and the skip state.
 */
public class IronSource_RewardedVideo implements RewardedVideoInterface, RewardedVideoListener {


    private static String sZone = "";

    private static boolean sIsSkipped = true;

    private final AtomicBoolean mIsShowing = new AtomicBoolean(false);

    private long mLastLoadTimeStamp;

    private ReloadHandler mReloadHandler;

    private int mFailedAttempts;

    private RewardedVideoListenerInterfce mListener;

    public IronSource_RewardedVideo() {
        // Reads the device's Android ID through the application context and passes it to
        // IronSource as the user id, so AdsModule._activity must already be set before
        // construction.
        final String androidId = Settings.Secure.getString(
                AdsModule._activity.getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        IronSource.setUserId(androidId);
        // Registers this instance as the SDK's rewarded-video listener, then initializes only the
        // rewarded-video ad unit with the shared app key.
        IronSource.setRewardedVideoListener(this);
        IronSource.init(AdsModule._activity, IronSourceInitializer.IRON_SOURCE_APP_KEY, IronSource.AD_UNIT.REWARDED_VIDEO);
        Logger.logmsg("Rewarded_Videos", "IronSource Rewarded Setting listener for ironSource Rewarded video");
        // Integration validation runs only when logging is enabled, and any exception it throws is
        // printed, not propagated, so construction still completes.
        if(Logger.isLoggingEnabled()) {
            try {
                IntegrationHelper.validateIntegration(AdsModule._activity);
            } catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean canShow() {
        return IronSource.isRewardedVideoAvailable();
    }

    @Override
    public void hide() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    /**
     * Detaches this object from the SDK and drops the module listener. After this, every callback
     * skips its listener report because hasRewardedVideoListenerInterfce returns false.
     */
    @Override
    public void onDestroy(Activity activity) {
        IronSource.setRewardedVideoListener(null);
        IronSource.setLogListener(null);
        mListener = null;
    }

    @Override
    public CharSequence getMediatorName() {
        return AdsModule.Mediators.IronSource.name();
    }

    @Override
    public boolean hasRewardedVideoListenerInterfce() {
        return mListener != null;
    }

    @Override
    public boolean isExpired() {
        final long now = System.currentTimeMillis();
        final int expirationTime = RemoteConfigManger.getInstance().getExpirationTimeForRewardedVideosMinutes();
        // Integer division truncates, so 125,000 ms since the last load gives 2 minutes, which
        // counts as expired when the remote expiration is 2. If setLoadTime was never called, the
        // stamp is 0 and the elapsed minutes run from the epoch.
        final int minutesSinceLastLoad = (int) ((now - mLastLoadTimeStamp) / 60000);
        Logger.logmsg("nortarix_ad_cons","RewardedVideo [%s] says that last load time was [%d] minutes ago", getClass().getSimpleName(), minutesSinceLastLoad);
        return minutesSinceLastLoad >= expirationTime;
    }

    @Override
    public boolean isLoaded() {
        return IronSource.isRewardedVideoAvailable();
    }

    @Override
    public void load() {
        // Requests a load only when the SDK reports no ready video, so calls from callbacks or the
        // reload handler while a video is ready only log.
        if(!IronSource.isRewardedVideoAvailable()){
            Logger.logmsg("Rewarded_Videos","IronSource Rewarded initializing ironSource Rewarded video");
            IronSource.loadRewardedVideo();
        }else{
            Logger.logmsg("Rewarded_Videos","IronSource calling to load video but it is already loded");
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {
        // show() checks this flag. It becomes true here, not when show() is called, and false
        // again on close or show failure.
        mIsShowing.set(true);
        Logger.logmsg("Rewarded_Videos", String.format(Locale.getDefault(), "IronSource Rewarded video ad opened"));
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Reports a skip at close. sIsSkipped is false only if the reward callback fired since the
        // last reset, and that callback has already reported the finished video.
        mIsShowing.set(false);
        if(this.hasRewardedVideoListenerInterfce() && sIsSkipped){
            mListener.videoFinished(sZone,sIsSkipped);
        }
        Logger.logmsg("Rewarded_Videos", String.format(Locale.getDefault(), "IronSource Rewarded video ad closed"));
        // Requests the next video after every close, whether or not a reward was given.
        load();
    }

    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available) {
        if (!available) {
            // Ad is not available, trigger an ad reload
            mFailedAttempts++;
            if (mReloadHandler == null) {
                mReloadHandler = new ReloadHandler(this);
            } else {
                mReloadHandler.removeMessages(ReloadHandler.MESSAGE_RELOAD);
            }

            // The delay is the larger of the attempt count and 6, times the module delay. Attempts
            // 1 through 6 all wait 6 units, the 7th waits 7 and the 8th waits 8.
            mReloadHandler.sendEmptyMessageDelayed(ReloadHandler.MESSAGE_RELOAD,
                    Math.max(mFailedAttempts, 6) * AdsModule.DELAY_MILLIS_ON_LOAD_FAIL);
        } else {
            // Becoming available resets the backoff count and cancels any queued reload.
            mFailedAttempts = 0;
            if (mReloadHandler != null) {
                mReloadHandler.removeMessages(ReloadHandler.MESSAGE_RELOAD);
            }
        }
        Logger.logmsg("Rewarded_Videos",
                String.format(Locale.getDefault(),
                        "IronSource Rewarded video ad availability changed to %b", available));

        if(this.hasRewardedVideoListenerInterfce()){
            mListener.videoAvailable(available);
        }
    }

    @Override
    public void onRewardedVideoAdStarted() {
        // Resets the skip flag at start so that a close with no reward callback reports the video
        // as skipped. It also starts loading the next video during playback.
        sIsSkipped = true;
        load();
        Logger.logmsg("Rewarded_Videos", String.format(Locale.getDefault(), "IronSource Rewarded video ad started"));
    }

    @Override
    public void onRewardedVideoAdEnded() {
        Logger.logmsg("Rewarded_Videos", String.format(Locale.getDefault(), "IronSource Rewarded video ad ended"));
    }

    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        // Cleared before the listener call so that the listener receives skipped = false, and so
        // that the later close callback does not report the video a second time.
        sIsSkipped = false;
        AdsModule.sBridge.reportVideoEnded("IronSourceRV");
        if(placement != null && placement.getPlacementName() != null){
            final String placementName = placement.getPlacementName();
            Logger.logmsg("Rewarded_Videos", String.format(Locale.getDefault(), "IronSource Rewarded video ad rewarded, placement name is  --> %s", placementName));
        }
        if(this.hasRewardedVideoListenerInterfce()){
            mListener.videoFinished(sZone,sIsSkipped);
        }
    }

    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
        // A failed show is reported to the listener as a skip for the current zone, and no reload
        // is requested here.
        sIsSkipped = true;
        mIsShowing.set(false);
        if(this.hasRewardedVideoListenerInterfce()){
            mListener.videoFinished(sZone,sIsSkipped);
        }
        Logger.logmsg("Rewarded_Videos", String.format(Locale.getDefault(), "IronSource Rewarded video ad failed to show error is --> %s",ironSourceError.getErrorMessage()));
    }


    @Override
    public void onRewardedVideoAdClicked(Placement placement) {
    }

    @Override
    public void setListener(RewardedVideoListenerInterfce listener){
        mListener = listener;
    }

    @Override
    public void setLoadTime(long time) {
        mLastLoadTimeStamp = time;
    }

    @Override
    public void show(final String zone){
        // Calls made while a video is showing are ignored, with no listener report.
        if(!mIsShowing.get()) {
            Runnable showTask = new Runnable() {
                public void run() {
                    // Reset so that the fallback branch below reports the attempt as skipped.
                    sIsSkipped = true;

                    if (IronSource.isRewardedVideoAvailable()) {
                        // sZone changes only on a real show. Otherwise the previous zone is
                        // reported.
                        sZone = zone;

                        CrossPromotion.nativeOpened();

                        IronSource.showRewardedVideo(sZone);
                        AdsModule.sBridge.reportVideoStarted("IronSourceRV");

                    }else if(hasRewardedVideoListenerInterfce()){
                        // With no video ready, the listener gets an immediate skipped result
                        // instead of waiting for SDK callbacks.
                        mListener.videoFinished(sZone,sIsSkipped);
                    }
                }
            };
            // The showing check above runs on the caller's thread, and the task itself runs later
            // on the activity's UI thread.
            AdsModule._activity.runOnUiThread(showTask);
        }
    }

    /**
     * Holds the wrapper only weakly, so a pending delayed reload does not keep it reachable.
     * Because it is created with no explicit looper, it posts to the looper of the thread that
     * first reports unavailability.
     */
    static class ReloadHandler extends Handler {
        public static final int MESSAGE_RELOAD = 1;

        private final WeakReference<IronSource_RewardedVideo> mIronSourceRv;

        ReloadHandler(IronSource_RewardedVideo ironSourceRv) {
            mIronSourceRv = new WeakReference<IronSource_RewardedVideo>(ironSourceRv);
        }

        @Override
        public void handleMessage(Message msg) {
            // Other message codes are ignored, and the reload is dropped if the wrapper has
            // already been collected.
            if (msg.what == MESSAGE_RELOAD) {
                IronSource_RewardedVideo ironSourceRv = mIronSourceRv.get();
                if (ironSourceRv != null) {
                    ironSourceRv.load();
                }
            }
        }
    }
}
