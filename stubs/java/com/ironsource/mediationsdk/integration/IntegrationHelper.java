// Stand-in for the ironSource ad SDK (an ad service, not rebuilt here): it has no adapters to validate, so it logs the request.
package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

public class IntegrationHelper {
    public static void validateIntegration(Activity activity) {
        Log.i("IronSource", "validateIntegration " + activity.getLocalClassName());
    }
}
