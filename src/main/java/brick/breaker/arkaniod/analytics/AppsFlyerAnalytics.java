/*
 * Sends the app's start and its ad and video events to AppsFlyer through one shared instance.
 * initAppsFlyer stores the application as the context and starts the SDK. Every event method,
 * whether it belongs to the instance or is static, goes through trackEvent. trackEvent logs the
 * event and sends it with that stored context and at most one key and value, so initAppsFlyer has
 * to run before any event is sent.
 */
package brick.breaker.arkaniod.analytics;

import android.app.Application;
import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.nortarix.global_module.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the app's start and its ad events to AppsFlyer.
 */
public class AppsFlyerAnalytics {

    private static final String TAG = "nortarix_appsflyer";
    private static final String AF_DEV_KEY = "appsflyer_dev_key_placeholder";
    private static AppsFlyerAnalytics sInstance;

    private boolean mIsEnabled = true;
    /**
     * Set by initAppsFlyer and read by every trackEvent call through getInstance(). The static
     * tracking methods therefore rely on that call having happened first.
     */
    private Context mContext;

    public static synchronized AppsFlyerAnalytics getInstance() {
        if (sInstance == null) {
            sInstance = new AppsFlyerAnalytics();
        }
        return sInstance;
    }

    public boolean isEnabled() {
        return mIsEnabled;
    }

    public void initAppsFlyer(Application application) {
        mContext = application;
        // init registers the key with no conversion listener (the null argument); start then
        // begins the SDK session, so init must come before it.
        AppsFlyerLib.getInstance().init(AF_DEV_KEY, null, application);
        AppsFlyerLib.getInstance().start(application);
        Logger.logmsg(TAG, "AppsFlyer SDK started");
    }

    public void trackEventAppsFlyerAppOpenTap() {
        trackEvent("app_open_tap", null, null);
    }

    public static void trackEventAppsFlyerBannerShow(String adUnitId) {
        trackEvent("banner_show", "ad_unit_id", adUnitId);
    }

    public static void trackEventAppsFlyerBannerTap(String adUnitId) {
        trackEvent("banner_tap", "ad_unit_id", adUnitId);
    }

    public static void trackEventAppsFlyerInterstitialShow(String adUnitId) {
        trackEvent("interstitial_show", "ad_unit_id", adUnitId);
    }

    public static void trackEventAppsFlyerInterstitialTap(String adUnitId) {
        trackEvent("interstitial_tap", "ad_unit_id", adUnitId);
    }

    public static void reportVideoEnded(String placementId) {
        trackEvent("video_ended", "placement_id", placementId);
    }

    public static void reportVideoStarted(String placementId) {
        trackEvent("video_started", "placement_id", placementId);
    }

    public static void reportVideoTap(String placementId) {
        trackEvent("video_tap", "placement_id", placementId);
    }

    /**
     * Builds the event's values. A null key, as for app_open_tap, gives an empty map; otherwise
     * the map has one entry, so banner_show with id "x" sends {ad_unit_id=x}. A null value under a
     * non-null key is still put, because HashMap accepts null values.
     */
    private static void trackEvent(String eventName, String key, String value) {
        Map<String, Object> eventValues = new HashMap<>();
        if (key != null) {
            eventValues.put(key, value);
        }
        Logger.logmsg(TAG, "Sending event [%s] %s", eventName, eventValues);
        // getInstance() creates the instance if none exists yet, so the context used here is
        // whatever initAppsFlyer stored on that single instance.
        AppsFlyerLib.getInstance().logEvent(getInstance().mContext, eventName, eventValues);
    }
}
