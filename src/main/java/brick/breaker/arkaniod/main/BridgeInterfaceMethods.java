/*
 * Implements the bridge interface that the shared module calls into. It returns this game's
 * activity, context, Firebase Analytics instance, shared preferences and video-ad availability.
 * Each report method passes an ad or video event to AppsFlyer tracking only when AppsFlyer is
 * enabled; otherwise the event is dropped without notice.
 */
package brick.breaker.arkaniod.main;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import brick.breaker.arkaniod.analytics.AppsFlyerAnalytics;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.nortarix.global_module.BridgeInterfaceHeader;
import com.nortarix.global_module.utils.SharedPreferncesManager;
import com.nortarix.monetization.ads.VideoAds;

import org.cocos2dx.lib.Cocos2dxActivity;

public class BridgeInterfaceMethods implements BridgeInterfaceHeader {

    @Override
    public Activity getActivity() {
        // Reads the static activity field, so this returns null until that field has been
        // assigned.
        return BubbleShooterOriginal._activity;
    }

    @Override
    public Context getContext() {
        return Cocos2dxActivity.getContext();
    }

    @Override
    public FirebaseAnalytics getFireBaseAnalyticsInstance() {
        return FirebaseAnalytics.getInstance(BubbleShooterOriginal._activity);
    }

    @Override
    public SharedPreferences getSharedPreferncesInstance() {
        // Initialises the preferences manager lazily with the Cocos2d-x context, so callers get an
        // instance even if the application's own init has not run yet.
        if (!SharedPreferncesManager.isInitialised())
            SharedPreferncesManager.init(getContext());
        return SharedPreferncesManager.getInstance();
    }

    @Override
    public boolean hasVideoAd() {
        return VideoAds.canShow();
    }

    @Override
    public void reportEventAdOpenTap() {
        // Every report method repeats this enabled check and does nothing when it is false. Here
        // tracking goes through the instance, while the other report methods call static tracking
        // methods.
        if (AppsFlyerAnalytics.getInstance().isEnabled())
            AppsFlyerAnalytics.getInstance().trackEventAppsFlyerAppOpenTap();
    }

    @Override
    public void reportEventBannerShown(String adUnitId) {
        if (AppsFlyerAnalytics.getInstance().isEnabled())
            AppsFlyerAnalytics.trackEventAppsFlyerBannerShow(adUnitId);
    }

    @Override
    public void reportEventBannerTap(String adUnitId) {
        if (AppsFlyerAnalytics.getInstance().isEnabled())
            AppsFlyerAnalytics.trackEventAppsFlyerBannerTap(adUnitId);
    }

    @Override
    public void reportEventInterstitialShown(String adUnitId) {
        if (AppsFlyerAnalytics.getInstance().isEnabled())
            AppsFlyerAnalytics.trackEventAppsFlyerInterstitialShow(adUnitId);
    }

    @Override
    public void reportEventInterstitialTap(String adUnitId) {
        if (AppsFlyerAnalytics.getInstance().isEnabled())
            AppsFlyerAnalytics.trackEventAppsFlyerInterstitialTap(adUnitId);
    }

    @Override
    public void reportVideoEnded(String placementId) {
        if (AppsFlyerAnalytics.getInstance().isEnabled())
            AppsFlyerAnalytics.reportVideoEnded(placementId);
    }

    @Override
    public void reportVideoStarted(String placementId) {
        if (AppsFlyerAnalytics.getInstance().isEnabled())
            AppsFlyerAnalytics.reportVideoStarted(placementId);
    }

    @Override
    public void reportVideoTap(String placementId) {
        if (AppsFlyerAnalytics.getInstance().isEnabled())
            AppsFlyerAnalytics.reportVideoTap(placementId);
    }

}
