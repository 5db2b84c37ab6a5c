package brick.breaker.arkaniod;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import brick.breaker.arkaniod.main.BubbleShooterOriginal;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the game screen as Android does and waits until the engine library has loaded and
 * onCocosLoaded (on the loader's thread) has run to its end, whose last step stores this flag.
 */
public final class GameLaunch {

    public static ActivityController<BubbleShooterOriginal> start() {
        return start(Robolectric.buildActivity(BubbleShooterOriginal.class));
    }

    public static ActivityController<BubbleShooterOriginal> start(ActivityController<BubbleShooterOriginal> controller) {
        controller.setup();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(controller.get());
        try {
            for (int i = 0; i < 2000 && !prefs.getBoolean("cp installed event active", false); i++) {
                Thread.sleep(10);
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        assertTrue("engine library loaded", prefs.getBoolean("cp installed event active", false));
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }
}
