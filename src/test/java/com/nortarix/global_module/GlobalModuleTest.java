/*
 * Robolectric tests for the app-wide services. An uncaught exception on any thread is reported to
 * Crashlytics and restarts the game, an ANR watchdog thread reports a blocked main thread, and a
 * log flag gates the Logger. Every result is read back from ShadowLog by tag through the two
 * helpers. GameLaunch.start() re-runs the launch path so that values written to shared preferences
 * take effect.
 */
package com.nortarix.global_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import brick.breaker.arkaniod.GameLaunch;
import brick.breaker.arkaniod.main.BubbleShooterOriginal;

import com.nortarix.crosspromotion.CrossPromotion;
import com.nortarix.global_module.utils.SharedPreferncesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GlobalModuleTest {

    /**
     * Collects the message text of every log entry under the tag, in logged order; the list is
     * empty if nothing was logged.
     */
    private static List<String> messages(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Matches on a substring, so "boom" is found inside a longer crash report.
     */
    private static boolean logged(String tag, String part) {
        return messages(tag).stream().anyMatch(message -> message.contains(part));
    }

    /** Lets the ANR watchdog check for 10 s while the main thread stays blocked (paused). */
    private static boolean anrReported() {
        // Clearing first means that only a report from this 10 s window counts; an earlier ANR
        // message would otherwise make the check pass.
        ShadowLog.clear();
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            // Only the looper of the thread named ANRhandler is advanced. If no such thread
            // exists, nothing runs and the method returns false.
            if (looper.getThread().getName().equals("ANRhandler")) {
                shadowOf(looper).idleFor(Duration.ofSeconds(10));
            }
        }
        return logged("Crashlytics", "ANR: main thread blocked");
    }

    @Test
    public void uncaughtExceptionIsReportedAndRestartsTheGame() throws InterruptedException {
        // The exception is thrown on a plain background thread, so it goes to the default
        // uncaught-exception handler and not to the test runner.
        Thread thread = new Thread(() -> {
            throw new IllegalStateException("boom");
        });
        thread.start();
        // join returns only after the handler has run on that thread, so the started activity, the
        // log entry and the kill can all be checked afterwards.
        thread.join();

        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BubbleShooterOriginal.class.getName(), restart.getComponent().getClassName());
        // The restart intent must carry FLAG_ACTIVITY_NEW_TASK, which is tested by masking its
        // flags.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(logged("Crashlytics", "boom"));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void anrWatchdogReportsABlockedMainThreadUntilTheRemoteTypeStopsIt() {
        // With no stored handler type, the watchdog reports from launch on.
        assertTrue(anrReported());

        // commit writes synchronously, so the value is stored before GameLaunch.start() reads it.
        // Type "0" stops the reports and type "2" brings them back.
        SharedPreferncesManager.getInstance().edit().putString("anr_handler_type", "0").commit();
        GameLaunch.start();
        assertFalse(anrReported());

        SharedPreferncesManager.getInstance().edit().putString("anr_handler_type", "2").commit();
        GameLaunch.start();
        assertTrue(anrReported());
    }

    @Test
    public void logFlagSwitchesLoggingNowAndAtTheNextStart() {
        // Logging starts off, and setting the flag through BubbleShooterOriginal turns the Logger
        // on at once.
        assertFalse(Logger.isLoggingEnabled());
        BubbleShooterOriginal.setJavaLogFlagEnable(true);
        assertTrue(Logger.isLoggingEnabled());

        // Switching the Logger off directly and re-running Application.onCreate shows that the
        // flag set through the game is kept: onCreate turns logging back on.
        Logger.setJavaLogFlagEnable(false);
        RuntimeEnvironment.getApplication().onCreate();
        assertTrue(Logger.isLoggingEnabled());
        GameLaunch.start();
        CrossPromotion.nativeOpened();
        assertTrue(logged("CrossPromotion", "Native screen opened"));

        // Switching off through the game is likewise kept across the next launch. ShadowLog is
        // cleared after the start, so only the nativeOpened call is checked for silence.
        BubbleShooterOriginal.setJavaLogFlagEnable(false);
        assertFalse(Logger.isLoggingEnabled());
        GameLaunch.start();
        ShadowLog.clear();
        CrossPromotion.nativeOpened();
        assertTrue(messages("CrossPromotion").isEmpty());
    }

    @Test
    public void crashlyticsLogReachesCrashlytics() {
        // contains on the list compares whole messages, so the text must arrive as one verbatim
        // Crashlytics entry.
        BubbleShooterOriginal.crashlyticsLog("level 3 started");
        assertTrue(messages("Crashlytics").contains("level 3 started"));
    }

    @Test
    public void loggerLogsOnlyWhileEnabledAndNeverThrowsOnItsFormat() {
        // This is logged before enabling, so it must be absent from the tag's list at the end.
        Logger.logmsg("t", "while off");
        Logger.setJavaLogFlagEnable(true);
        // A format that cannot be applied is logged as the raw pattern and does not throw: a
        // missing argument leaves "missing [%s]", and an extra argument is ignored.
        Logger.logmsg("t", "missing [%s]");
        Logger.logmsg("t", "extra", true);
        // A tag array logs under each of its tags. A class argument prefixes the message with
        // "Logger: ", and a String given for %d leaves the pattern unformatted.
        Logger.logmsg(new String[]{"t", "u"}, "[%d]", 7);
        Logger.logmsg(Logger.class, new String[]{"u"}, "wrong [%d]", "x");

        assertEquals(Arrays.asList("missing [%s]", "extra", "[7]"), messages("t"));
        assertEquals(Arrays.asList("[7]", "Logger: wrong [%d]"), messages("u"));
    }
}
