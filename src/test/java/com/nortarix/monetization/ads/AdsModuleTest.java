/*
 * Robolectric tests of AdsModule on the game screen as launched: interstitials, rewarded videos
 * and their rewarded-interstitial substitute, banners, app-open ads and analytics events. Ads
 * appear as dialogs with close, watch and message buttons, and SDK calls appear in ShadowLog. The
 * tests drive ads by clicking and check results by counting log entries per tag, above all the
 * game callbacks under cocos2dcpp. Static state of AdsModule, CrossPromotion, the substitute
 * manager, the remote console and the network is reset around each test. launch() must run before
 * mAds or mController is used.
 */
package com.nortarix.monetization.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;

import brick.breaker.arkaniod.GameLaunch;
import brick.breaker.arkaniod.main.BubbleShooterOriginal;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.nortarix.crosspromotion.CrossPromotion;
import com.nortarix.global_module.Logger;
import com.nortarix.global_module.utils.SharedPreferncesManager;
import com.nortarix.monetization.ads.mediators.AdMob.AdMobRewardedInterstitial;
import com.nortarix.monetization.ads.mediators.IronSource.IronSourceInterstitial;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class AdsModuleTest {
    /**
     * Log tag under which the calls into the game's native code appear.
     */
    private static final String GAME = "cocos2dcpp";
    private static final String FINISHED = "AdsCppManager.callBackAdFinished()";
    /**
     * Button IDs in an ad dialog. Closing a video reports it as skipped (true) in
     * callBackVideoFinished, and watching reports false.
     */
    private static final int CLOSE = android.R.id.closeButton;
    private static final int WATCH = android.R.id.button1;
    private ActivityController<BubbleShooterOriginal> mController;
    private AdsModule mAds;

    /**
     * Runs both before and after each test, so that static flags set by one test, such as premium
     * or the cross-promotion flag, cannot leak into the next, and the network is back online.
     */
    @Before
    @After
    public void reset() {
        FirebaseRemoteConfig.sConsoleValues.clear();
        FirebaseRemoteConfig.sConsoleAnswerMillis = 0;
        AdsModule.sIsPremium = false;
        AdsModule.sShouldCallVideoAvailable = false;
        CrossPromotion.isCPOpened = false;
        InterstitialInsteadVideoManager.sVideoInterstitial = null;
        online(true);
    }

    /** The game screen as Android starts it in a new process, once its ads are set up. */
    private void launch() throws Exception {
        // The SDK's ready flags are static and survive between tests, so they are cleared by
        // reflection to make each launch load its own ads.
        for (String ready : new String[]{"sIsInterstitialReady", "sIsRewardedVideoAvailable"}) {
            Field field = IronSource.class.getDeclaredField(ready);
            field.setAccessible(true);
            field.set(null, false);
        }
        mController = GameLaunch.start();
        // mAds is read only after four seconds of idling, once the launch's posted work on the
        // main looper has run.
        idle(Duration.ofSeconds(4));
        mAds = BubbleShooterOriginal.sAdsModule;
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private static void online(boolean isOnline) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline is modelled as no active network at all, not as a disconnected one.
        shadowOf(manager).setActiveNetworkInfo(isOnline ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Runs the main looper while the SDKs' own threads work, until the condition holds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 100 rounds of 50 ms, about 5 s of real time, draining the main looper each round
        // so that callbacks posted by SDK threads run. The final assert fails the test on timeout.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Waits until the SDK's thread that told of a failed interstitial load has returned, its retry queued. */
    private static void awaitLoadFailureCallbackReturned() throws InterruptedException {
        // Done once no thread named IronSource is left.
        await(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(thread -> thread.getName().equals("IronSource")));
    }

    private static int count(String tag, String text) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Counts substring matches, so one entry counts once however often the text occurs in
            // it.
            count += item.msg.contains(text) ? 1 : 0;
        }
        return count;
    }

    private static Dialog shownAd() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog that is still showing counts, so a closed ad reads as null.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static void click(int id) {
        // If no ad is showing, shownAd() returns null and this throws, failing the test. The 300
        // ms idle lets the click's handling run.
        shownAd().findViewById(id).performClick();
        idle(Duration.ofMillis(300));
    }

    private static IronSourceBannerLayout banner() {
        // Searches every window, because the banner sits in a window of its own, whose layout
        // params the banner tests read.
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            View found = find(window);
            if (found != null) {
                return (IronSourceBannerLayout) found;
            }
        }
        return null;
    }

    /**
     * Depth-first search that returns the first banner layout found, or null.
     */
    private static View find(View view) {
        if (view instanceof IronSourceBannerLayout) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The game is told that the ad finished without an ad being shown. */
    private void assertToldAtOnce(Runnable show) {
        // The count is taken first, so the assert proves exactly one new callback.
        int finished = count(GAME, FINISHED);
        show.run();
        idle(Duration.ofMillis(300));
        assertNull(shownAd());
        assertEquals(finished + 1, count(GAME, FINISHED));
    }

    @Test
    public void adsAreSetUpOnceAfterAdMobOutsideRussiaAndAtOnceWithoutItInRussia() throws Exception {
        // RU is forced through fake_geo_russia. In RU AdMob is never initialised, yet IronSource
        // loads one interstitial and one rewarded video in both countries, and the extra 5 s shows
        // that no late initialisation follows.
        for (String country : new String[]{"US", "RU"}) {
            ShadowLog.clear();
            FirebaseRemoteConfig.sConsoleValues.put("fake_geo_russia", String.valueOf(country.equals("RU")));
            launch();
            idle(Duration.ofSeconds(5));
            assertEquals(country, BubbleShooterOriginal.getUserCountry());
            assertEquals(country.equals("RU") ? 0 : 1, count("AdMob", "initialize"));
            assertEquals(1, count("IronSource", "loadInterstitial"));
            assertEquals(1, count("IronSource", "[REWARDED_VIDEO]"));
            assertTrue(mAds.getSelectedInterstitial() instanceof IronSourceInterstitial);
            assertTrue(AdsModule.hasVideoAd());
        }
    }

    @Test
    public void interstitialCoversTheGameWhileOpenAndTellsTheGameWhenClosed() throws Exception {
        launch();
        // While shown, an interstitial adds one child over the game's content view, and closing
        // removes it. The game is told of the end only on close, not on show.
        ViewGroup game = AdsModule.sActivityContentView;
        int views = game.getChildCount();
        // The in-game interstitial and the more-games entry point are checked the same way.
        for (Runnable show : new Runnable[]{() -> mAds.showInterstitialAd(false), mAds::cppCalledMoreGamesInter}) {
            int finished = count(GAME, FINISHED);
            show.run();
            assertNotNull(shownAd());
            assertEquals(views + 1, game.getChildCount());
            assertEquals(finished, count(GAME, FINISHED));
            click(CLOSE);
            assertEquals(views, game.getChildCount());
            assertEquals(finished + 1, count(GAME, FINISHED));
        }
    }

    @Test
    public void refusedInterstitialsTellTheGameAtOnce() throws Exception {
        launch();
        // A loaded ad makes sure that each refusal below comes from a rule and not from a missing
        // ad.
        assertTrue(mAds.getSelectedInterstitial().isLoaded());
        mAds.setIsPremium(true);
        assertToldAtOnce(() -> mAds.showInterstitialAd(false));
        mAds.setIsPremium(false);
        CrossPromotion.isCPOpened = true;
        assertToldAtOnce(() -> mAds.showInterstitialAd(false));
        CrossPromotion.isCPOpened = false;
        // The exit and static interstitials' remote flags are off.
        assertToldAtOnce(() -> mAds.showExitFullScreenAdPopup(true));
        assertToldAtOnce(() -> mAds.showInterstitialAd(true));
        // Once the activity is finishing, a show is refused too.
        mController.get().finish();
        assertToldAtOnce(() -> mAds.showInterstitialAd(false));
    }

    @Test
    public void missingInterstitialTellsTheGameAndAFailedLoadRetriesAfterTheBackoff() throws Exception {
        // Launching offline makes the first interstitial load fail.
        online(false);
        launch();
        awaitLoadFailureCallbackReturned();
        assertToldAtOnce(() -> mAds.showInterstitialAd(false));
        online(true);
        int loads = count("IronSource", "loadInterstitial");
        // The load failed during the launch's 4 s, so the retry comes 116 to 120 s from now.
        idle(Duration.ofSeconds(115));
        // There is no new load at 115 s, and after 6 more seconds the retry has run and the ad
        // loads.
        assertEquals(loads, count("IronSource", "loadInterstitial"));
        idle(Duration.ofSeconds(6));
        await(() -> mAds.getSelectedInterstitial().isLoaded());
    }

    @Test
    public void exitAndStaticInterstitialsShowUnderTheirRemoteFlags() throws Exception {
        // With these two console values set to "true", both the exit and the static interstitial
        // show.
        FirebaseRemoteConfig.sConsoleValues.put("show_interstitial_on_exit", "true");
        FirebaseRemoteConfig.sConsoleValues.put("interstitial_on_start_active", "true");
        launch();
        // Logging is switched on after the launch so that the exit show's Logger line is captured
        // under its tag; exactly one is expected.
        Logger.setJavaLogFlagEnable(true);
        for (Runnable show : new Runnable[]{() -> mAds.showExitFullScreenAdPopup(true), () -> mAds.showInterstitialAd(true)}) {
            int finished = count(GAME, FINISHED);
            show.run();
            click(CLOSE);
            assertEquals(finished + 1, count(GAME, FINISHED));
        }
        assertEquals(1, count(Logger.INTER_EXIT, "calling exit interstitial to show itself"));
    }

    @Test
    public void inactiveInterstitialShowsOnResumeOnlyAfterTheCoolDown() throws Exception {
        // Stored by an earlier session's fetch; the app-open ad cannot load while offline.
        SharedPreferncesManager.getInstance().edit().putString("inactive_interstitial_enabled", "true")
                .putString("inactive_interstitial_cool_down", "1").putString("app_open_active", "true").commit();
        // The offline launch makes the first loads fail. 121 s online cover the retry, so an
        // interstitial is loaded before the resume checks.
        online(false);
        launch();
        awaitLoadFailureCallbackReturned();
        online(true);
        idle(Duration.ofSeconds(121));
        await(() -> mAds.getSelectedInterstitial().isLoaded());
        // A pause followed at once by a resume is shorter than the 1 s cool-down, so no ad shows.
        mController.pause();
        mController.resume();
        idle(Duration.ofSeconds(1));
        assertNull(shownAd());
        mController.pause();
        Thread.sleep(2100); // the pause is timed by the wall clock
        // After 2.1 s of real time the pause exceeds the cool-down, so the resume shows the
        // interstitial.
        mController.resume();
        idle(Duration.ofSeconds(1));
        assertNotNull(shownAd());
    }

    @Test
    public void expiredInterstitialIsLoadedAgainOnResume() throws Exception {
        launch();
        int loads = count("IronSource", "loadInterstitial");
        // A fresh ad is not reloaded on resume.
        mController.pause();
        mController.resume();
        idle(Duration.ofSeconds(1));
        assertEquals(loads, count("IronSource", "loadInterstitial"));
        // Load times are wall-clock ones: an expiry of 0 minutes makes the loaded ad expired.
        SharedPreferncesManager.getInstance().edit().putString("expiration_time_for_interstitials_minutes", "0").commit();
        // With the expiry at 0 minutes, one resume triggers exactly one new load.
        mController.pause();
        mController.resume();
        idle(Duration.ofSeconds(1));
        assertEquals(loads + 1, count("IronSource", "loadInterstitial"));
    }

    @Test
    public void bannerShowsAtTheBottomOnceLoadedAndHidesOnRemoveOrLoadFailure() throws Exception {
        launch();
        mAds.showBanner();
        idle(Duration.ofSeconds(1));
        assertTrue(banner().isShown());
        assertTrue(mAds.isBannerAdLoaded());
        // The banner is 50 dp in pixels, truncated to an int; density 2.0 gives 100.
        int height = (int) (50 * mController.get().getResources().getDisplayMetrics().density);
        assertEquals(height, mAds.getBannerHeight());
        WindowManager.LayoutParams at = (WindowManager.LayoutParams) banner().getRootView().getLayoutParams();
        // The banner is aligned to the bottom: window y is the decor height minus the banner
        // height, for example 1920 - 100 = 1820.
        assertEquals(mController.get().getWindow().getDecorView().getHeight() - height, at.y);
        // After removal no banner layout is left in any window.
        mAds.removeBanner();
        idle(Duration.ofSeconds(1));
        assertNull(banner());
        // Offline, the banner layout is still added but stays hidden and is not loaded.
        online(false);
        mAds.showBanner();
        idle(Duration.ofSeconds(1));
        assertFalse(banner().isShown());
        assertFalse(mAds.isBannerAdLoaded());
    }

    @Test
    public void wideScreenBannerIsCentredAtItsLeaderboardSize() throws Exception {
        // A 1024 dp wide screen gives the 728 x 90 dp size. x centres it: at density 1 a decor
        // 1024 px wide gives (1024 - 728) / 2 = 148.
        RuntimeEnvironment.setQualifiers("w1024dp-h768dp");
        launch();
        mAds.showBanner();
        idle(Duration.ofSeconds(1));
        float density = mController.get().getResources().getDisplayMetrics().density;
        WindowManager.LayoutParams at = (WindowManager.LayoutParams) banner().getRootView().getLayoutParams();
        assertEquals((int) (90 * density), mAds.getBannerHeight());
        assertEquals((mController.get().getWindow().getDecorView().getWidth() - (int) (728 * density)) / 2, at.x);
    }

    @Test
    public void rewardedVideoTellsTheGameItsAvailabilityAndEndAndRetries() throws Exception {
        launch();
        // Video availability is reported to the game during the launch.
        assertTrue(count(GAME, "VideoAds.callBackVideoAvailable(true)") > 0);
        assertTrue(AdsModule.hasVideoAd());
        VideoAds.show("shop");
        click(WATCH);
        assertEquals(1, count(GAME, "VideoAds.callBackVideoFinished(shop, false)"));
        VideoAds.show("bonus");
        click(CLOSE);
        assertEquals(1, count(GAME, "VideoAds.callBackVideoFinished(bonus, true)"));
        // Until the engine has loaded, availability waits for it.
        mAds.setIsCocosLoaded(false);
        int available = count(GAME, "VideoAds.callBackVideoAvailable(true)");
        online(false);
        VideoAds.show("shop");
        click(CLOSE);
        // The video shown offline is not followed by a new load, so no video is available.
        assertFalse(AdsModule.hasVideoAd());
        online(true);
        // The retry of the failed load has not come by 119 s but has by 121 s. The true callback
        // count stays unchanged while the owed flag is set.
        idle(Duration.ofSeconds(119));
        assertFalse(AdsModule.hasVideoAd());
        idle(Duration.ofSeconds(2));
        assertTrue(AdsModule.hasVideoAd());
        assertTrue(mAds.getIsShouldCallVideoAvailable());
        assertEquals(available, count(GAME, "VideoAds.callBackVideoAvailable(true)"));
    }

    @Test
    public void rewardedInterstitialStandsInForAVideoWithoutFillAndRetriesAFailedLoad() throws Exception {
        FirebaseRemoteConfig.sConsoleValues.put("interstitial_instead_of_rv_when_no_fill", "true");
        launch();
        online(false);
        VideoAds.show("shop");
        click(CLOSE); // no video fill from here on: the next one cannot load offline
        // Without a video, hasVideoAd stays true because the rewarded interstitial stands in.
        assertTrue(AdsModule.hasVideoAd());
        online(true);
        VideoAds.show("revive");
        idle(Duration.ofSeconds(1)); // the next ad loads while this one shows
        click(WATCH);
        // Offline again: "revive" was watched and "bonus" closed early, and nothing more loads, so
        // no video ad is left.
        online(false);
        VideoAds.show("bonus");
        click(CLOSE);
        assertEquals(1, count(GAME, "VideoAds.callBackVideoFinished(revive, false)"));
        assertEquals(1, count(GAME, "VideoAds.callBackVideoFinished(bonus, true)"));
        assertFalse(AdsModule.hasVideoAd());
        // The substitute is read from its static field so that its reload can be watched: the
        // retry of its failed load has not come by 119 s but has by 121 s.
        AdMobRewardedInterstitial ad = InterstitialInsteadVideoManager.sVideoInterstitial;
        online(true);
        idle(Duration.ofSeconds(119));
        assertFalse(ad.isLoaded());
        idle(Duration.ofSeconds(2));
        assertTrue(ad.isLoaded());
    }

    @Test
    public void appOpenAdShowsWhenTheGameReturnsToTheForeground() throws Exception {
        FirebaseRemoteConfig.sConsoleValues.put("app_open_active", "true");
        launch();
        assertNull(shownAd());
        // Stopping and restarting brings the game back to the foreground, and one app-open show
        // follows. Closing it starts the next load, making two loads in all.
        mController.pause().stop();
        mController.restart().start().resume();
        idle(Duration.ofSeconds(1));
        assertEquals(1, count("AdMob", "AppOpenAd.show"));
        click(CLOSE);
        assertEquals(2, count("AdMob", "AppOpenAd.load"));
    }

    @Test
    public void lifecycleReachesTheAdsAndNativeAdResultsTellTheGame() throws Exception {
        launch();
        mAds.showBanner();
        idle(Duration.ofSeconds(1));
        Activity game = mController.get();
        // Results for the two native ad request codes each tell the game that the ad finished.
        // Code 100 is not one of them and adds nothing, so the count is two.
        for (int code : new int[]{AdsModule.ACTIVITY_NATIVE_SESSION_AD_REQUEST_CODE,
                AdsModule.ACTIVITY_NATIVE_INTERSTITIAL_REQUEST_CODE, 100}) {
            Intent intent = new Intent("ad" + code);
            game.startActivityForResult(intent, code);
            shadowOf(game).receiveResult(intent, Activity.RESULT_OK, null);
        }
        assertEquals(2, count(GAME, FINISHED));
        int pauses = count("IronSource", "onPause");
        // Full teardown forwards onPause to IronSource, destroys the banner exactly once and
        // leaves it unloaded.
        mController.pause().stop().destroy();
        idle(Duration.ofSeconds(1));
        assertTrue(count("IronSource", "onPause") > pauses);
        assertEquals(1, count("IronSource", "destroyBanner"));
        assertNull(banner());
        assertFalse(mAds.isBannerAdLoaded());
        // Refreshing after the banner is destroyed must not throw.
        mAds.refreshBanner();
    }

    @Test
    public void adShowsAndTapsReachAppsFlyerAndTapsReachFirebase() throws Exception {
        launch();
        mAds.showBanner();
        idle(Duration.ofSeconds(1));
        assertEquals(1, count("AppsFlyer", "logEvent(banner_show"));
        ((ViewGroup) banner()).getChildAt(0).performClick();
        click(android.R.id.message);
        click(CLOSE);
        mAds.showInterstitialAd(false);
        click(android.R.id.message);
        click(CLOSE);
        // The banner's ad screen, once presented, reports a banner show too.
        assertEquals(2, count("AppsFlyer", "logEvent(banner_show"));
        // Each of these events is logged to AppsFlyer exactly once, and the two taps are also
        // logged once each to Firebase Analytics.
        for (String event : new String[]{"banner_tap", "interstitial_show", "interstitial_tap"}) {
            assertEquals(event, 1, count("AppsFlyer", "logEvent(" + event));
        }
        assertEquals(1, count("FirebaseAnalytics", "banner_tap"));
        assertEquals(1, count("FirebaseAnalytics", "interstitial_tap"));
    }
}
