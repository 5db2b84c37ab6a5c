package com.nortarix.global_module.ANRhandler;

import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nortarix.global_module.remoteconfig.RemoteConfigDefaultValues;
import com.nortarix.global_module.remoteconfig.RemoteConfigManger;

import java.lang.ref.WeakReference;

/**
 * Main-thread watchdog, one per process. Every CHECK_INTERVAL_MILLIS it posts a task to the main
 * thread; when the task has not run by the next check, the main thread was blocked for that long
 * and this is reported to Crashlytics, once per block.
 */
public class ANRhandler {

    public static boolean isActive = true;

    private static final long CHECK_INTERVAL_MILLIS = 5000;

    private static HandlerThread sWatchdogThread;
    private static Handler sWatchdog;
    private static volatile boolean sMainAnswered;
    private static boolean sReported;
    private static WeakReference<Activity> sLiveActivity = new WeakReference<>(null);

    private static final Runnable ANSWER = new Runnable() {
        @Override
        public void run() {
            sMainAnswered = true;
        }
    };

    private static final Runnable CHECK = new Runnable() {
        @Override
        public void run() {
            // Under the class lock, so that stop() cannot pass between this check and its repost.
            synchronized (ANRhandler.class) {
                if (sMainAnswered) {
                    sReported = false;
                } else if (!sReported) {
                    sReported = true;
                    report();
                }
                sMainAnswered = false;
                new Handler(Looper.getMainLooper()).post(ANSWER);
                sWatchdog.postDelayed(this, CHECK_INTERVAL_MILLIS);
            }
        }
    };

    /**
     * Starts the watchdog; its thread is made only when the process has none.
     */
    public static synchronized void create() {
        if (sWatchdogThread == null || !sWatchdogThread.isAlive()) {
            sWatchdogThread = new HandlerThread("ANRhandler");
            sWatchdogThread.start();
            sWatchdog = new Handler(sWatchdogThread.getLooper());
        }
        start();
    }

    public static void setLiveActivity(Activity activity) {
        sLiveActivity = new WeakReference<>(activity);
    }

    /**
     * The stored remote setting: 0 stops the watchdog, 2 starts it, other values leave it.
     */
    public static int getTypeOfANRhandler() {
        return RemoteConfigManger.getInstance().sharedPreferenceValuesAsInt("anr_handler_type",
                RemoteConfigDefaultValues.ANR_HANDLER_TYPE);
    }

    public static synchronized void start() {
        if (sWatchdog != null) {
            sWatchdog.removeCallbacks(CHECK);
            sMainAnswered = true;
            sWatchdog.post(CHECK);
        }
    }

    public static synchronized void stop() {
        if (sWatchdog != null) {
            sWatchdog.removeCallbacks(CHECK);
        }
    }

    private static void report() {
        Activity activity = sLiveActivity.get();
        Exception anr = new Exception("ANR: main thread blocked for " + CHECK_INTERVAL_MILLIS + " ms"
                + (activity != null ? " in " + activity.getClass().getSimpleName() : ""));
        anr.setStackTrace(Looper.getMainLooper().getThread().getStackTrace());
        FirebaseCrashlytics.getInstance().recordException(anr);
    }
}
