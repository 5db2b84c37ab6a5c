/*
 * Keeps Firebase remote settings in shared preferences and reads them back as booleans or whole
 * numbers. fetchFireBaseRemoteConfig copies every fetched key into the preferences as a string,
 * then tells the listener. The typed getters read through getStoredValue, which turns any stored
 * type into text. Preferences come from the bridge once getInstance(bridge) has set one, else from
 * SharedPreferncesManager. The bridge is kept on the single instance, so the last bridge given
 * applies to all callers.
 */
package com.nortarix.global_module.remoteconfig;

import android.app.Activity;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.nortarix.global_module.BridgeInterfaceHeader;
import com.nortarix.global_module.Logger;
import com.nortarix.global_module.utils.SharedPreferncesManager;

/**
 * Fetches the remote settings and keeps them in the shared preferences under their own keys, as
 * the console gives them (text). Each getter reads its stored value, else its default from
 * RemoteConfigDefaultValues, so the values of the last successful fetch hold on later launches.
 */
public class RemoteConfigManger {

    private static final String TAG = "remote_config";

    private static RemoteConfigManger sInstance;
    /**
     * Null until getInstance(bridge) runs; from then on getPreferences uses the bridge's
     * preferences instead of the shared manager.
     */
    private BridgeInterfaceHeader mBridge;

    public static synchronized RemoteConfigManger getInstance() {
        if (sInstance == null) {
            sInstance = new RemoteConfigManger();
        }
        return sInstance;
    }

    /**
     * Every call replaces the bridge on the single instance, even with null, which switches reads
     * back to SharedPreferncesManager.
     */
    public static RemoteConfigManger getInstance(BridgeInterfaceHeader bridge) {
        getInstance().mBridge = bridge;
        return sInstance;
    }

    public void fetchFireBaseRemoteConfig(Activity activity, final OnFireBaseRemoteConfigFetchCompleted listener) {
        // Sets up the default Firebase app with this activity's context before the remote-config
        // instance is taken from it.
        FirebaseApp.initializeApp(activity);
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // fetchAndActivate makes the fetched values active. If it fails, the preferences keep
        // whatever an earlier fetch wrote.
        remoteConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                Logger.logmsg(TAG, "Remote config fetch successful [%b]", task.isSuccessful());
                if (task.isSuccessful()) {
                    SharedPreferences.Editor editor = getPreferences().edit();
                    // An empty prefix matches every key the config holds, and each value is copied
                    // as its string form, so a console value 5 is stored as "5".
                    for (String key : remoteConfig.getKeysByPrefix("")) {
                        editor.putString(key, remoteConfig.getString(key));
                    }
                    // apply updates the in-memory preferences at once and writes to disk later, so
                    // getters called from the listener already see the new values.
                    editor.apply();
                }
                // Reached on both success and failure, so the caller always gets exactly one
                // callback per fetch.
                listener.onFetchCompleted(task.isSuccessful());
            }
        });
    }

    /**
     * "true" or "1" is true, "false" or "0" false; a missing or other value gives defaultValue.
     */
    public boolean sharedPreferenceValuesAsBoolean(String key, boolean defaultValue) {
        String value = getStoredValue(key);
        // equalsIgnoreCase lets "TRUE" count as true, but "1" and "0" must match exactly and
        // nothing is trimmed, so " 1" falls through to defaultValue.
        if ("true".equalsIgnoreCase(value) || "1".equals(value)) {
            return true;
        }
        if ("false".equalsIgnoreCase(value) || "0".equals(value)) {
            return false;
        }
        return defaultValue;
    }

    /**
     * A missing value, or one that is not a whole number, gives defaultValue.
     */
    public int sharedPreferenceValuesAsInt(String key, int defaultValue) {
        String value = getStoredValue(key);
        if (value != null) {
            try {
                // trim lets " 42 " parse as 42. "3.5", or a number beyond int range such as
                // "3000000000", throws and falls through to defaultValue.
                return Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                Logger.logmsg(TAG, "Stored value of [%s] is not a whole number: [%s]", key, value);
            }
        }
        return defaultValue;
    }

    public boolean isFakeGeoRussia() {
        // A stored "yes" matches neither the true nor the false forms, so this returns false, the
        // default.
        return sharedPreferenceValuesAsBoolean("fake_geo_russia", RemoteConfigDefaultValues.FAKE_GEO_RUSSIA);
    }

    public int getShowWebDialogEachSession() {
        return sharedPreferenceValuesAsInt("show_web_dialog_each_session",
                RemoteConfigDefaultValues.SHOW_WEB_DIALOG_EACH_SESSION);
    }

    public boolean isAppOpenIsActiveOnRemote() {
        return sharedPreferenceValuesAsBoolean("app_open_active", RemoteConfigDefaultValues.Ads.APP_OPEN_ACTIVE);
    }

    public boolean isExpirationForInterstitialsActive() {
        return sharedPreferenceValuesAsBoolean("expiration_for_interstitials_active",
                RemoteConfigDefaultValues.Ads.EXPIRATION_FOR_INTERSTITIALS_ACTIVE);
    }

    public boolean shouldShowInterstitialOnExit() {
        return sharedPreferenceValuesAsBoolean("show_interstitial_on_exit",
                RemoteConfigDefaultValues.Ads.SHOW_INTERSTITIAL_ON_EXIT);
    }

    public boolean shouldUseInterstitialInsteadOfRvWhenNoFill() {
        return sharedPreferenceValuesAsBoolean("interstitial_instead_of_rv_when_no_fill",
                RemoteConfigDefaultValues.Ads.INTERSTITIAL_INSTEAD_OF_RV_WHEN_NO_FILL);
    }

    /**
     * In seconds.
     */
    public int getInactiveInterstitialCoolDown() {
        return sharedPreferenceValuesAsInt("inactive_interstitial_cool_down",
                RemoteConfigDefaultValues.Ads.INACTIVE_INTERSTITIAL_COOL_DOWN_SECONDS);
    }

    public boolean isInactiveInterstitialEnabled() {
        return sharedPreferenceValuesAsBoolean("inactive_interstitial_enabled",
                RemoteConfigDefaultValues.Ads.INACTIVE_INTERSTITIAL_ENABLED);
    }

    public boolean isInterstitialOnStartActive() {
        return sharedPreferenceValuesAsBoolean("interstitial_on_start_active",
                RemoteConfigDefaultValues.Ads.INTERSTITIAL_ON_START_ACTIVE);
    }

    public int getExpirationTimeForInterstitialsMinutes() {
        // Minutes: a stored "30" gives 30, while "abc" gives the default 60.
        return sharedPreferenceValuesAsInt("expiration_time_for_interstitials_minutes",
                RemoteConfigDefaultValues.Ads.EXPIRATION_TIME_FOR_INTERSTITIALS_MINUTES);
    }

    public int getExpirationTimeForRewardedVideosMinutes() {
        return sharedPreferenceValuesAsInt("expiration_time_for_rewarded_videos_minutes",
                RemoteConfigDefaultValues.Ads.EXPIRATION_TIME_FOR_REWARDED_VIDEOS_MINUTES);
    }

    private String getStoredValue(String key) {
        // getAll returns each value in whatever type it was stored. A boolean or int written by
        // other code therefore reads as "true" or "12", where getString would throw
        // ClassCastException.
        Object value = getPreferences().getAll().get(key);
        return value == null ? null : value.toString();
    }

    private SharedPreferences getPreferences() {
        // With no bridge set, SharedPreferncesManager.init must already have run, because its
        // preferences are null until then.
        return mBridge != null ? mBridge.getSharedPreferncesInstance() : SharedPreferncesManager.getInstance();
    }
}
