package brick.breaker.arkaniod.outsource.gamecenter;

import android.content.Intent;

import com.nortarix.global_module.Logger;

/**
 * Receives the results of the store's in-app update screen. This build starts no update flow,
 * so every result is only logged.
 */
public class UpdateManager {

    private static UpdateManager sInstance;

    public static synchronized UpdateManager getInstance() {
        if (sInstance == null) {
            sInstance = new UpdateManager();
        }
        return sInstance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.logmsg("update_manager", "Activity result for request [%d] is [%d]", requestCode, resultCode);
    }
}
