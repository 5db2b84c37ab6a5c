/*
 * Only logs calls and sends nothing to AppsFlyer; init ignores the conversion listener, which the
 * real SDK calls with conversion data.
 */
package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the AppsFlyer SDK (an attribution service, not rebuilt here): it logs what it
 * receives under tag "AppsFlyer" and keeps one id per install.
 */
public class AppsFlyerLib {

    private static final String TAG = "AppsFlyer";
    private static final String KEY_UID = "appsflyer_uid";
    private static AppsFlyerLib sInstance;

    public static synchronized AppsFlyerLib getInstance() {
        if (sInstance == null) {
            sInstance = new AppsFlyerLib();
        }
        return sInstance;
    }

    public AppsFlyerLib init(String devKey, Object conversionListener, Context context) {
        Log.i(TAG, "init(" + devKey + ")");
        return this;
    }

    public void start(Context context) {
        Log.i(TAG, "start(" + getAppsFlyerUID(context) + ")");
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.i(TAG, "logEvent(" + eventName + ", " + eventValues + ")");
    }

    public synchronized String getAppsFlyerUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("appsflyer", Context.MODE_PRIVATE);
        String uid = prefs.getString(KEY_UID, null);
        if (uid == null) {
            uid = System.currentTimeMillis() + "-" + UUID.randomUUID();
            prefs.edit().putString(KEY_UID, uid).commit();
        }
        return uid;
    }
}
