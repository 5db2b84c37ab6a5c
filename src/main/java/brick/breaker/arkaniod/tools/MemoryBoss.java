/*
 * Logs the trim-level and low-memory signals that the system delivers, without freeing anything.
 * Configuration changes are ignored.
 */
package brick.breaker.arkaniod.tools;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import com.nortarix.global_module.Logger;

/**
 * Logs the memory warnings that the system sends to the application.
 */
public class MemoryBoss implements ComponentCallbacks2 {

    private static final String TAG = "memory_boss";

    @Override
    public void onTrimMemory(int level) {
        // level is one of ComponentCallbacks2's TRIM_MEMORY constants and is logged as its number.
        Logger.logmsg(TAG, "onTrimMemory level [%d]", level);
    }

    @Override
    public void onLowMemory() {
        Logger.logmsg(TAG, "onLowMemory");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }
}
