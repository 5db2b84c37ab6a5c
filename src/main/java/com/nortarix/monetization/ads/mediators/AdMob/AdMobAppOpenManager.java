/*
 * Holds at most one loaded app-open ad and shows it when an activity of the application starts
 * after one was stopped, that is when the game comes back to the foreground. The constructor
 * registers these callbacks with the Application, so stops and starts of every activity reach
 * onActivityStopped and onActivityStarted. fetchAd stores the loaded ad through its load callback,
 * and showAd clears it and fetches again once the ad is dismissed or fails to show. Nothing here
 * fetches the first ad, so fetchAd must be called from outside before anything can show.
 */
package com.nortarix.monetization.ads.mediators.AdMob;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.nortarix.global_module.Logger;
import com.nortarix.monetization.R;
import com.nortarix.monetization.ads.AdsModule;

/**
 * Keeps one AdMob app-open ad and shows it when the game comes back to the foreground (started
 * again after it was stopped). A shown ad is replaced by a new load once it closes.
 */
public class AdMobAppOpenManager implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "nortarix_app_open_ad";

    private final Activity mActivity;
    private AppOpenAd mAppOpenAd;
    /**
     * Set by any activity's stop and cleared by the next start; it starts false, so the launch
     * itself shows no ad.
     */
    private boolean mIsInBackground;

    public AdMobAppOpenManager(Activity activity, AdsModule adsModule) {
        mActivity = activity;
        activity.getApplication().registerActivityLifecycleCallbacks(this);
    }

    public void fetchAd() {
        // An ad already held is kept, so a second call before it is shown loads nothing.
        if (isAdAvailable()) {
            return;
        }

        AppOpenAd.load(mActivity, mActivity.getString(R.string.admob_app_open_ad_unit_id), new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
                        Logger.logmsg(TAG, "App open ad loaded");
                        // Kept until the next return to the foreground; a failed load leaves it
                        // null and nothing here retries.
                        mAppOpenAd = appOpenAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Logger.logmsg(TAG, "App open ad failed to load. Reason is [%s]", loadAdError.getMessage());
                    }
                });
    }

    public boolean isAdAvailable() {
        return mAppOpenAd != null;
    }

    private void showAd(Activity activity) {
        mAppOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Cleared before fetchAd, otherwise isAdAvailable would still be true and the
                // refetch would return at once.
                mAppOpenAd = null;
                fetchAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                Logger.logmsg(TAG, "App open ad failed to show. Reason is [%s]", adError.getMessage());
                mAppOpenAd = null;
                fetchAd();
            }
        });
        Logger.logmsg(TAG, "Showing app open ad");
        mAppOpenAd.show(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Shows only on a start that follows a stop with an ad loaded; the flag is reset after
        // either way.
        if (mIsInBackground && isAdAvailable()) {
            showAd(activity);
        }
        mIsInBackground = false;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        mIsInBackground = true;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
