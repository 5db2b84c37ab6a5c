/*
 * Robolectric tests of RemoteConfigManger. Values answered by the FirebaseRemoteConfig console are
 * stored as strings in shared preferences at launch, and the getters read them back from there,
 * falling back to defaults. The tests also check that AdMob is initialised exactly once per launch
 * whether the fetch answers quickly, fails offline or answers late. The console map and its answer
 * delay are static, so emptyConsole resets them after each test.
 */
package com.nortarix.global_module.remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import brick.breaker.arkaniod.GameLaunch;
import brick.breaker.arkaniod.main.BubbleShooterOriginal;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.nortarix.global_module.utils.SharedPreferncesManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigMangerTest {

    /**
     * Every value differs from its default, so the second settings() list proves that each getter
     * reads the stored value. The getter also reads "1" for show_interstitial_on_exit as true.
     */
    private static final Map<String, String> CONSOLE = Map.ofEntries(
            Map.entry("fake_geo_russia", "true"),
            Map.entry("show_web_dialog_each_session", "7"),
            Map.entry("app_open_active", "true"),
            Map.entry("expiration_for_interstitials_active", "false"),
            Map.entry("show_interstitial_on_exit", "1"),
            Map.entry("interstitial_instead_of_rv_when_no_fill", "true"),
            Map.entry("inactive_interstitial_cool_down", "90"),
            Map.entry("inactive_interstitial_enabled", "true"),
            Map.entry("interstitial_on_start_active", "true"),
            Map.entry("expiration_time_for_interstitials_minutes", "15"),
            Map.entry("expiration_time_for_rewarded_videos_minutes", "20"),
            Map.entry("use_native_ads", "true"));

    @After
    public void emptyConsole() {
        // Static fields outlive a test, so without this reset the next test would launch with
        // these values or with a delayed answer.
        FirebaseRemoteConfig.sConsoleValues.clear();
        FirebaseRemoteConfig.sConsoleAnswerMillis = 0;
    }

    /**
     * The order matches the expected lists: fake geo, web-dialog sessions, app-open, interstitial
     * expiry flag, exit interstitial, substitute for a video, cool-down, inactive flag, start
     * interstitial, then the two expiry times and native ads.
     */
    private static List<Object> settings() {
        RemoteConfigManger remote = RemoteConfigManger.getInstance();
        return Arrays.asList(remote.isFakeGeoRussia(), remote.getShowWebDialogEachSession(),
                remote.isAppOpenIsActiveOnRemote(), remote.isExpirationForInterstitialsActive(),
                remote.shouldShowInterstitialOnExit(), remote.shouldUseInterstitialInsteadOfRvWhenNoFill(),
                remote.getInactiveInterstitialCoolDown(), remote.isInactiveInterstitialEnabled(),
                remote.isInterstitialOnStartActive(), remote.getExpirationTimeForInterstitialsMinutes(),
                remote.getExpirationTimeForRewardedVideosMinutes(),
                remote.sharedPreferenceValuesAsBoolean("use_native_ads", RemoteConfigDefaultValues.Ads.USE_NATIVE_ADS));
    }

    /**
     * Advances the main looper by the given seconds, then counts every AdMob initialize entry so
     * far, so the counts in the tests are running totals.
     */
    private static long adMobInitsAfter(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        return ShadowLog.getLogsForTag("AdMob").stream().filter(item -> item.msg.startsWith("initialize")).count();
    }

    @Test
    public void launchStoresTheConsoleValuesThatTheGettersReturn() {
        // Before any launch nothing is stored, so each getter returns its default, for example 3
        // web-dialog sessions and 60 for the cool-down and both expiry times.
        assertEquals(Arrays.asList(false, 3, false, true, false, false, 60, false, false, 60, 60, false), settings());

        FirebaseRemoteConfig.sConsoleValues.putAll(CONSOLE);
        GameLaunch.start();

        // Every console key is stored verbatim as a string.
        CONSOLE.forEach((key, value) -> assertEquals(value, SharedPreferncesManager.getInstance().getString(key, null)));
        assertEquals(Arrays.asList(true, 7, true, false, true, true, 90, true, true, 15, 20, true), settings());
        // A fake_geo_russia value of true makes the reported user country RU.
        assertEquals("RU", BubbleShooterOriginal.getUserCountry());
    }

    @Test
    public void unreadableStoredValuesGiveTheDefaults() {
        // An empty number and "yes" for a boolean cannot be parsed, so the getters return 3 and
        // false instead of throwing.
        SharedPreferncesManager.getInstance().edit().putString("show_web_dialog_each_session", "")
                .putString("app_open_active", "yes").commit();
        assertEquals(3, RemoteConfigManger.getInstance().getShowWebDialogEachSession());
        assertEquals(false, RemoteConfigManger.getInstance().isAppOpenIsActiveOnRemote());
    }

    @Test
    public void adsAreInitialisedOnceWhetherTheFetchEndsFirstFailsOrIsSlow() {
        GameLaunch.start();
        // The first initialisation happens within 1 s, and 5 more seconds add none.
        assertEquals(1, adMobInitsAfter(1));
        assertEquals(1, adMobInitsAfter(5));

        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network the fetch fails, yet ads are still initialised once for this
        // launch, which brings the running total to 2.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        GameLaunch.start();
        assertEquals(2, adMobInitsAfter(1));
        assertEquals(2, adMobInitsAfter(5));

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // With a 5000 ms answer, nothing is initialised after 2 s, and the initialisation comes
        // within the next second, before the answer arrives. The answer at 5 s then adds no second
        // one.
        FirebaseRemoteConfig.sConsoleAnswerMillis = 5000;
        GameLaunch.start();
        assertEquals(2, adMobInitsAfter(2));
        assertEquals(3, adMobInitsAfter(1));
        assertEquals(3, adMobInitsAfter(5));
    }
}
