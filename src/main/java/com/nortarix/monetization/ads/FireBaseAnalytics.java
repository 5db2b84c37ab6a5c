package com.nortarix.monetization.ads;

import android.os.Bundle;

import java.util.Locale;

/**
 * Reports the module's ad events to Firebase Analytics through the bridge.
 */
public class FireBaseAnalytics {

    public static void reportFireBaseRegularAdEvent(AdType adType, AdEvents adEvent) {
        Bundle params = new Bundle();
        params.putString("ad_type", adType.name().toLowerCase(Locale.US));
        AdsModule.sBridge.getFireBaseAnalyticsInstance().logEvent(adEvent.name().toLowerCase(Locale.US), params);
    }
}
