package brick.breaker.arkaniod.outsource.notifications;

import android.content.Intent;

import com.nortarix.global_module.Logger;

/**
 * Reads the data that a notification put into the intent which opened the game.
 */
public class Notifications {

    public static void InitNotificationData(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            Logger.logmsg("notifications", "Game opened with data [%s]", intent.getExtras());
        }
    }
}
