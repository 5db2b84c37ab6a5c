// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): it logs what it receives under tag "AdMob".
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public class MobileAds {

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        Log.i("AdMob", "initialize " + context.getPackageName());
        final long start = SystemClock.elapsedRealtime();
        new Handler(Looper.getMainLooper()).post(() -> {
            final int latency = (int) (SystemClock.elapsedRealtime() - start);
            AdapterStatus sdk = new AdapterStatus() {
                public State getInitializationState() {
                    return State.READY;
                }

                public String getDescription() {
                    return "Ready";
                }

                public int getLatency() {
                    return latency;
                }
            };
            // The status is always READY, with one entry and a latency that counts only the wait
            // for the main looper, while the real SDK can report NOT_READY.
            listener.onInitializationComplete(() -> Collections.singletonMap(MobileAds.class.getName(), sdk));
        });
    }
}
