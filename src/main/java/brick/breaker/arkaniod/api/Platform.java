/*
 * Keeps one process-wide PlatformApi, created on the first createApiInstance call; getApiInstance
 * returns null before that, and later calls keep the first activity.
 */
package brick.breaker.arkaniod.api;

import android.app.Activity;

import brick.breaker.arkaniod.api.google.GooglePlatformApi;

public class Platform {
    private static PlatformApi instance;

    public static void createApiInstance(Activity activity) {
        if (instance == null) {
            instance = new GooglePlatformApi(activity);
        }
    }

    public static PlatformApi getApiInstance() {
        return instance;
    }

}
