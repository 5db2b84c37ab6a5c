package brick.breaker.arkaniod;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import brick.breaker.arkaniod.main.BubbleShooterOriginal;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Starts the game screen as Android does and waits until the engine library has loaded. */
public final class GameLaunch {

    public static ActivityController<BubbleShooterOriginal> start() {
        ActivityController<BubbleShooterOriginal> controller = Robolectric.buildActivity(BubbleShooterOriginal.class);
        CountDownLatch loaded = new CountDownLatch(1);
        controller.get().addOnCocosLoadListener(loaded::countDown);
        controller.setup();
        try {
            assertTrue("engine library loaded", loaded.await(20, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }
}
