/*
 * Stand-in for Firebase Remote Config (a Google service, not served here): a fetch takes the
 * parameters published on its console, which is empty unless a run or test fills it, and fails
 * while the device is offline.
 */
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseRemoteConfig {

    /** The console: the published parameters, by key. */
    public static final Map<String, String> sConsoleValues = new ConcurrentHashMap<>();
    /** How long the service takes to answer a fetch. */
    public static volatile long sConsoleAnswerMillis = 0;

    private static FirebaseRemoteConfig sInstance;

    private final Map<String, String> mActivated = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseRemoteConfig();
        }
        return sInstance;
    }

    /**
     * Completes on the main thread when the service answers: true when the activated values
     * changed, an IOException when the device is offline.
     */
    public Task<Boolean> fetchAndActivate() {
        final Context context = FirebaseApp.getInstance().getApplicationContext();
        final TaskCompletionSource<Boolean> fetch = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                        .getActiveNetworkInfo();
                if (network == null || !network.isConnected()) {
                    fetch.setException(new IOException("The device is offline"));
                } else {
                    boolean changed = !mActivated.equals(sConsoleValues);
                    mActivated.clear();
                    mActivated.putAll(sConsoleValues);
                    fetch.setResult(changed);
                }
            }
        }, sConsoleAnswerMillis);
        return fetch.getTask();
    }

    public Set<String> getKeysByPrefix(String prefix) {
        Set<String> keys = new HashSet<>();
        for (String key : mActivated.keySet()) {
            if (key.startsWith(prefix)) {
                keys.add(key);
            }
        }
        return keys;
    }

    public String getString(String key) {
        String value = mActivated.get(key);
        return value == null ? "" : value;
    }
}
