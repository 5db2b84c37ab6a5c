import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import brick.breaker.arkaniod.GameLaunch;
import brick.breaker.arkaniod.main.BubbleShooterOriginal;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the game under Robolectric, its host here (`mvn test -Pstart`): the application, then the
 * game screen with Logger on, and runs the main looper until the engine has loaded and the ads are
 * set up. The log goes to the console.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

    @Test
    public void start() {
        BubbleShooterOriginal.setJavaLogFlagEnable(true);
        // As on Android, the last connectivity broadcast is kept for new receivers.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        GameLaunch.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }
}
