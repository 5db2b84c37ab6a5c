package com.nortarix.global_module.crashhandler;

import android.content.Intent;
import android.os.Process;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * The process's handler of uncaught exceptions: it reports the exception to Crashlytics, starts
 * the configured home activity in a new task and ends the crashed process.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler sInstance;
    private CrashHandlerConfiguration mConfiguration;

    public static synchronized CrashHandler getInstance() {
        if (sInstance == null) {
            sInstance = new CrashHandler();
        }
        return sInstance;
    }

    public void init(CrashHandlerConfiguration configuration) {
        mConfiguration = configuration;
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
        Intent intent = new Intent(mConfiguration.getContext(), mConfiguration.getHomeActivity())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mConfiguration.getContext().startActivity(intent);
        Process.killProcess(Process.myPid());
    }
}
