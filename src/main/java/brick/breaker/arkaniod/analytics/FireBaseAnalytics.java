/*
 * Starts Firebase Analytics from a given context, since getInstance creates the shared analytics
 * object, and isEnabled always reports true.
 */
package brick.breaker.arkaniod.analytics;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Starts Firebase Analytics for the game screen.
 */
public class FireBaseAnalytics {

    private static final boolean ENABLED = true;

    public boolean isEnabled() {
        return ENABLED;
    }

    public void initSdk(Context context) {
        FirebaseAnalytics.getInstance(context);
    }
}
