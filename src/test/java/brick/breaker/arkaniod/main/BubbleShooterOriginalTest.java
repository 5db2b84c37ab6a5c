/*
 * Robolectric tests of the game screen's launch and of the static calls the engine makes into it.
 * Each test launches through GameLaunch, then reads effects from Robolectric shadows: started
 * screens, shown dialogs, package and connectivity state, and logs. Native callbacks into the
 * engine show up as messages under the cocos2dcpp tag and analytics under AppsFlyer, so the
 * helpers count and read those messages. Tests change device state before or after the launch to
 * pick a branch, and restore in a finally block any static they change.
 */
package brick.breaker.arkaniod.main;

import static brick.breaker.arkaniod.main.BubbleShooterOriginal.SESSION_COUNT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import brick.breaker.arkaniod.GameLaunch;
import brick.breaker.arkaniod.R;
import brick.breaker.arkaniod.analytics.AppsFlyerAnalytics;
import brick.breaker.arkaniod.analytics.IdentifyAppsEvent;
import brick.breaker.arkaniod.tools.DataCleaner;

import com.nortarix.global_module.BridgeInterfaceHeader;
import com.nortarix.global_module.utils.SharedPreferncesManager;
import com.nortarix.monetization.ads.AdsModule;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboWebSettings;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BubbleShooterOriginalTest {
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The package manager shadow through which tests install packages and edit the game's own
     * package info.
     */
    private final ShadowPackageManager packages = shadowOf(app.getPackageManager());

    /**
     * Waits for the engine load, then runs what it posted to the main thread.
     */
    private ActivityController<BubbleShooterOriginal> launch() {
        ActivityController<BubbleShooterOriginal> controller = GameLaunch.start();
        idle();
        return controller;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Counts cocos2dcpp messages that contain part, so a bare callback name counts every call
     * whatever its arguments, while a full call with arguments counts only that one.
     */
    private static int calls(String part) {
        int count = 0;
        for (String call : logs("cocos2dcpp")) {
            count += call.contains(part) ? 1 : 0;
        }
        return count;
    }

    /**
     * The most recent native call; throws when none was logged.
     */
    private static String lastCall() {
        List<String> calls = logs("cocos2dcpp");
        return calls.get(calls.size() - 1);
    }

    /**
     * Installs a bare package with only a name and a version name, enough for it to be found and
     * its version read.
     */
    private void install(String packageName, String versionName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = versionName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        packages.installPackage(info);
    }

    /**
     * The game's own live package info, so tests can move its install and update times.
     */
    private PackageInfo game() {
        return packages.getInternalMutablePackageInfo(app.getPackageName());
    }

    /**
     * Sets the active network, or none when null, then sends the connectivity broadcast and runs
     * its handling on the main thread.
     */
    private static void setOnline(Context context, NetworkInfo network) {
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(network);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
    }

    /**
     * Pops the next started screen and returns its data URI; throws when none was started.
     */
    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    /**
     * setLength gives the file its size without writing data; the temp name keeps several files in
     * one folder apart.
     */
    private static void cacheFile(File folder, long size) throws Exception {
        folder.mkdirs();
        try (RandomAccessFile file = new RandomAccessFile(File.createTempFile("cache", null, folder), "rw")) {
            file.setLength(size);
        }
    }

    @Test
    public void launchCountsTheSessionFindsWhatsAppEmptiesABigCacheAndStartsAppsFlyer() throws Exception {
        // Session 4 stored before the launch becomes 5, and a cache one byte over the limit is
        // emptied.
        SharedPreferncesManager.setInt(SESSION_COUNT, 4);
        install("com.whatsapp", "2");
        cacheFile(app.getCacheDir(), DataCleaner.MAX_CACHE_SIZE_BYTES + 1);
        launch();
        assertEquals(5, SharedPreferncesManager.getInt(SESSION_COUNT, 0));
        assertTrue(BubbleShooterOriginal.isWhatsappInstalled());
        assertEquals(0, app.getCacheDir().list().length);
        assertTrue(logs("AppsFlyer").contains("start(" + BubbleShooterOriginal.getAppsflyerId() + ")"));
    }

    @Test
    public void aLaunchOutsideTheTaskRootSetsUpOnlyWhenNoEarlierGameScreenHas() throws Exception {
        // Clears the statics an earlier test may have set, so the first launch here is the first
        // game screen.
        BubbleShooterOriginal._activity = null;
        BubbleShooterOriginal.sAdsModule = null;
        ActivityController<BubbleShooterOriginal> first = Robolectric.buildActivity(BubbleShooterOriginal.class);
        shadowOf(first.get()).setIsTaskRoot(false);
        GameLaunch.start(first);
        ActivityController<BubbleShooterOriginal> second = Robolectric.buildActivity(BubbleShooterOriginal.class);
        shadowOf(second.get()).setIsTaskRoot(false);
        // A second screen that is not the task root goes through setup, pause and resume without
        // taking _activity or counting another session.
        second.setup().pause().resume();
        assertSame(first.get(), BubbleShooterOriginal._activity);
        assertEquals(1, SharedPreferncesManager.getInt(SESSION_COUNT, 0));
    }

    @Test
    public void cacheIsEmptiedWithItsFoldersOnlyOncePastItsSize() throws Exception {
        launch();
        File folder = new File(app.getCacheDir(), "images");
        // Exactly MAX_CACHE_SIZE_BYTES is not past the limit, so the folder stays; one more byte
        // passes it and the check empties the cache folder along with its subfolder.
        cacheFile(folder, DataCleaner.MAX_CACHE_SIZE_BYTES);
        DataCleaner.getInstance().checkCacheSize();
        assertTrue(folder.exists());
        cacheFile(app.getCacheDir(), 1);
        DataCleaner.getInstance().checkCacheSize();
        assertEquals(0, app.getCacheDir().list().length);
    }

    @Test
    public void engineLoadPushesTheNetworkOnceThenConnectivityChangesReachTheGameAndAds() throws Exception {
        BubbleShooterOriginal game = launch().get();
        // The engine load sends the network state once.
        assertEquals(1, calls("BubbleShooterOriginal.notifyNetWork"));
        setOnline(game, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // Disconnected Wi-Fi reaches the engine as notifyNetWorkDisConnected and clears both
        // flags; connected sets them and sends notifyNetWorkConnected; no network at all clears
        // them again.
        assertEquals("BubbleShooterOriginal.notifyNetWorkDisConnected()", lastCall());
        assertFalse(AdsModule.hasInternet() || BubbleShooterOriginal.HasInternetConnection());
        setOnline(game, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(AdsModule.hasInternet() && BubbleShooterOriginal.HasInternetConnection());
        assertEquals("BubbleShooterOriginal.notifyNetWorkConnected()", lastCall());
        setOnline(game, null);
        assertFalse(AdsModule.hasInternet() || BubbleShooterOriginal.HasInternetConnection());

        int[] lateCalls = {0};
        // The engine has already loaded, so the listener runs at once and only once.
        game.addOnCocosLoadListener(() -> lateCalls[0]++);
        assertEquals(1, lateCalls[0]);
    }

    @Test
    public void returnedDayEventGivesWholeDaysSinceInstallThenSinceTheLastReturnOncePerReturn() throws Exception {
        long now = System.currentTimeMillis();
        // Installed 3 days and 1 hour ago gives 3 whole days; the extra hour is dropped.
        game().firstInstallTime = now - 3 * AlarmManager.INTERVAL_DAY - AlarmManager.INTERVAL_HOUR;
        ActivityController<BubbleShooterOriginal> controller = launch();
        assertEquals(1, calls("BubbleShooterOriginal.callBackReturnedDayEvent(3)"));
        // Another resume with nothing new sends no second event.
        controller.pause().resume();
        assertEquals(1, calls("callBackReturnedDayEvent"));

        Intent intent = controller.get().getIntent();
        // With a last return 23 hours ago no whole day has passed, so nothing is sent.
        intent.putExtra("lastUserReturnEvent", now - 23 * AlarmManager.INTERVAL_HOUR);
        controller.pause().resume();
        assertEquals(1, calls("callBackReturnedDayEvent"));
        // 2 days and 1 hour ago gives 2, sent on the first resume; the second resume of the pair
        // sends nothing, leaving 2 events in all.
        intent.putExtra("lastUserReturnEvent", now - 2 * AlarmManager.INTERVAL_DAY - AlarmManager.INTERVAL_HOUR);
        controller.pause().resume().pause().resume();
        assertEquals(1, calls("BubbleShooterOriginal.callBackReturnedDayEvent(2)"));
        assertEquals(2, calls("callBackReturnedDayEvent"));
    }

    /** The alert of the launch with this WebView version on this session, every Nth session; null when none. */
    private AlertDialog webViewAlert(String version, int session, int everyNth) throws Exception {
        // The stored count is one below session so the launch brings it to session; the interval
        // is stored as text.
        SharedPreferncesManager.getInstance().edit().putInt(SESSION_COUNT, session - 1)
                .putString("show_web_dialog_each_session", "" + everyNth).commit();
        install("com.google.android.webview", version);
        // A null version leaves no current WebView package.
        ShadowWebView.setCurrentWebViewPackage(version == null ? null
                : app.getPackageManager().getPackageInfo("com.google.android.webview", 0));
        // Cleared so the latest dialog can only come from this launch.
        ShadowAlertDialog.reset();
        launch();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void oldWebViewOnTheNthSessionBringsTheUpdateAlertWhoseSureOpensItsStorePage() throws Exception {
        // Major version 91 on session 4 with every 2nd session gives the alert.
        AlertDialog alert = webViewAlert("91.0.4472.114", 4, 2);
        assertTrue(alert.isShowing());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // With activities not checked, the store intent starts and its data is the store page of
        // the WebView package.
        assertEquals("market://details?id=com.google.android.webview", next(BubbleShooterOriginal._activity));
    }

    @Test
    public void webViewAlertOnlyForKnownVersionsUpTo91OnNthSessionsAndFallsBackToTheWebPage() throws Exception {
        // Session 3 is not one of every 2nd sessions and major 92 is above 91, while no version or
        // an empty one gives no alert at all.
        assertNull(webViewAlert("91.0", 3, 2));
        assertNull(webViewAlert("92.0", 2, 2));
        assertNull(webViewAlert(null, 2, 2));
        assertNull(webViewAlert("", 2, 2));

        AlertDialog alert = webViewAlert("90.1", 3, 3);
        String webPage = STORE_PAGE + "com.google.android.webview";
        // With activity checks on and only the web page resolvable, the store intent cannot start,
        // so the button falls back to the web store page.
        shadowOf(app).checkActivities(true);
        resolvable(webPage);
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(webPage, next(BubbleShooterOriginal._activity));
    }

    @Test
    public void belowApi26TheWebViewVersionIsReadWholeFromItsUserAgent() throws Exception {
        int sdk = Build.VERSION.SDK_INT;
        // Pretends to run below API 26, where the version comes from the Chrome token of the user
        // agent.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N_MR1);
        try {
            RoboWebSettings.setDefaultUserAgentOverride("Mozilla/5.0 (Linux; Android 7.1.2) Chrome/90.0.4430.91 Mobile");
            assertNotNull(webViewAlert(null, 2, 2));
            // Major 100 gives no alert, so the three digits are read in full rather than compared
            // as text or cut short.
            RoboWebSettings.setDefaultUserAgentOverride("Mozilla/5.0 (Linux; Android 7.1.2) Chrome/100.0.4896.127 Mobile");
            assertNull(webViewAlert(null, 2, 2));
        } finally {
            // Restored in finally so later tests see the real SDK level and user agent.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
            RoboWebSettings.setDefaultUserAgentOverride(null);
        }
    }

    /**
     * Registers a browser for VIEW of this URI, the only one that resolves once activity checks
     * are on.
     */
    private void resolvable(String uri) {
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        packages.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), browser);
    }

    @Test
    public void installedPackagesReachTheGameAndASavedNameIsGivenOnceAtTheNextLoad() throws Exception {
        SharedPreferences saved = app.getSharedPreferences("Purchases_Log", Context.MODE_PRIVATE);
        saved.edit().putString("installed apk", "com.example.saved").commit();
        launch();
        // The saved name is given to the engine once at load and then blanked to an empty string.
        assertEquals(1, calls("BubbleShooterOriginal.callBackInstalledAPK(com.example.saved)"));
        assertEquals("", saved.getString("installed apk", null));

        // A package-added broadcast passes the new name to the engine and saves it in place of the
        // old one.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.added")));
        idle();
        assertEquals(1, calls("BubbleShooterOriginal.callBackInstalledAPK(com.example.added)"));
        assertEquals("com.example.added", saved.getString("installed apk", null));
    }

    @Test
    public void linksOpenTheStorePageElseItsWebPageAndThePolicyPages() throws Exception {
        BubbleShooterOriginal game = launch().get();
        // Rate-us opens the store page of the game's package; the policy and terms links open
        // their web pages.
        BubbleShooterOriginal.rateUsClicked();
        assertEquals("market://details?id=brick.breaker.arkaniod", next(game));
        BubbleShooterOriginal.privacyAndPolicyClicked();
        assertEquals("http://www.studio.example/privacy-policy/", next(game));
        BubbleShooterOriginal.termsAndConditionsClicked();
        assertEquals("https://www.studio.example/terms-and-conditions/", next(game));

        // With activity checks on and only the web page resolvable, rate-us falls back to the web
        // store page.
        shadowOf(app).checkActivities(true);
        resolvable(STORE_PAGE + "brick.breaker.arkaniod");
        BubbleShooterOriginal.rateUsClicked();
        assertEquals(STORE_PAGE + "brick.breaker.arkaniod", next(game));
    }

    @Test
    public void shareOpensAWhatsAppTextAndOnlyAnOkResultTellsTheGameOnceAfterResume() throws Exception {
        ActivityController<BubbleShooterOriginal> controller = launch();
        ShadowActivity game = shadowOf(controller.get());
        BubbleShooterOriginal.shareButtonClicked();
        Intent share = game.getNextStartedActivityForResult().intent;
        // The share goes to the com.whatsapp package as text carrying the app name and the game's
        // store page.
        assertEquals("com.whatsapp", share.getPackage());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains(app.getString(R.string.app_name)) && text.contains(STORE_PAGE + "brick.breaker.arkaniod"));

        // A cancelled result tells the game nothing; an OK result is held until the next resume
        // and told only once, even after a further resume.
        controller.pause();
        game.receiveResult(share, Activity.RESULT_CANCELED, null);
        controller.resume();
        assertEquals(0, calls("callBackShareCompleted"));
        controller.pause();
        game.receiveResult(share, Activity.RESULT_OK, null);
        assertEquals(0, calls("callBackShareCompleted"));
        controller.resume().pause().resume();
        assertEquals(1, calls("callBackShareCompleted"));
    }

    @Test
    public void gameInfoComesFromTheDeviceTheInstallAndTheResources() throws Exception {
        BubbleShooterOriginal game = launch().get();
        assertEquals(1, BubbleShooterOriginal.getCurrentAppVersionCode());
        assertEquals("1.0", BubbleShooterOriginal.getCurrentAppVersionName());
        assertTrue(BubbleShooterOriginal.getVersionInfo().contains("Version name : 1.0\npackage name : brick.breaker.arkaniod"));
        // Each id getter is checked against the string resource it reads.
        assertEquals(game.getString(R.string.admob_app_id), BubbleShooterOriginal.getAppId());
        assertEquals(game.getString(R.string.admob_interstitial_ad_unit_id), BubbleShooterOriginal.getInterstitialId());
        assertEquals(game.getString(R.string.admob_banner_ad_unit_id), BubbleShooterOriginal.getBannerId());
        String appsflyerId = BubbleShooterOriginal.getAppsflyerId();
        // The AppsFlyer id stays the same between calls.
        assertEquals(appsflyerId, BubbleShooterOriginal.getAppsflyerId());
        assertEquals(1, BubbleShooterOriginal.getCoinsAmountMultiplier());
        assertEquals(1.0, BubbleShooterOriginal.getPriceMultiplier(), 0);
        assertEquals(game.getResources().getDisplayMetrics().density, game.getDensityFactor(), 0);
        assertTrue(game.getScreenWidth() > 0 && game.getScreenHeight() > 0);
        assertFalse(BubbleShooterOriginal.isTablet());
        assertTrue(BubbleShooterOriginal.getIfNewUser());
        ShadowBuild.setManufacturer("Acme");
        ShadowBuild.setModel("Acme One");
        // A model that starts with the manufacturer is given as is; otherwise the manufacturer is
        // put before it, giving the same name.
        assertEquals("Acme One", BubbleShooterOriginal.getDeviceName());
        ShadowBuild.setModel("One");
        assertEquals("Acme One", BubbleShooterOriginal.getDeviceName());
        assertFalse(game.isGooglePlayServicesAvailable());
    }

    @Test
    public void updatedInstallCountsOnlyWhenFirstInstalledBeforeTheGivenDay() throws Exception {
        launch();
        // GregorianCalendar months start at 0, while getIfFromUpdateWithDateLimit takes its month
        // from 1, so both name the same month.
        game().firstInstallTime = new java.util.GregorianCalendar(2020, 5, 15, 12, 0).getTimeInMillis();
        game().lastUpdateTime = game().firstInstallTime;
        // Equal install and update times mean no update, so even a far limit gives false.
        assertFalse(BubbleShooterOriginal.getIfFromUpdateWithDateLimit(1, 1, 2030));
        // A later update makes the user not new; the limit then passes only when the install falls
        // before the given day, so the install day itself gives false.
        game().lastUpdateTime += AlarmManager.INTERVAL_DAY;
        assertFalse(BubbleShooterOriginal.getIfNewUser());
        assertTrue(BubbleShooterOriginal.getIfFromUpdateWithDateLimit(16, 6, 2020));
        assertFalse(BubbleShooterOriginal.getIfFromUpdateWithDateLimit(15, 6, 2020));
    }

    @Test
    public void userCountryIsRemoteRuElseSimElseNetworkElseLocale() throws Exception {
        BubbleShooterOriginal game = launch().get();
        ShadowTelephonyManager phone = shadowOf(game.getSystemService(TelephonyManager.class));
        phone.setSimCountryIso("fr");
        phone.setNetworkCountryIso("de");
        // The SIM country comes first and is upper-cased; an empty one falls back to the network
        // country.
        assertEquals("FR", BubbleShooterOriginal.getUserCountry());
        phone.setSimCountryIso("");
        assertEquals("DE", BubbleShooterOriginal.getUserCountry());
        phone.setPhoneType(TelephonyManager.PHONE_TYPE_CDMA);
        // On a CDMA phone the network country is skipped and the locale's country is used, US
        // here.
        assertEquals("US", BubbleShooterOriginal.getUserCountry());
        phone.setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        phone.setNetworkCountryIso("deu");
        // A network country that is not two letters is skipped too.
        assertEquals("US", BubbleShooterOriginal.getUserCountry());
        SharedPreferncesManager.getInstance().edit().putString("fake_geo_russia", "true").commit();
        // fake_geo_russia set to true overrides all the others.
        assertEquals("RU", BubbleShooterOriginal.getUserCountry());
    }

    @Test
    public void clearCacheLogsOutOfFacebookAndClearsTheAppData() throws Exception {
        launch();
        BubbleShooterOriginal.clearCache();
        // Clearing logs one Facebook logOut and clears the app's user data through
        // ActivityManager.
        assertEquals(List.of("logOut()"), logs("Facebook"));
        assertTrue(shadowOf(app.getSystemService(ActivityManager.class)).isApplicationUserDataCleared());
    }

    @Test
    public void checkInstalledAppsSendsThe1BasedPositionsOfTheListedInstalledApps() throws Exception {
        launch();
        IdentifyAppsEvent.CheckInstalledApps(app);
        install("com.playrix.gardenscapes", "1");
        IdentifyAppsEvent.CheckInstalledApps(app);
        // With no listed app installed the list is empty; after the install the package matches
        // positions 15 and 16, counted from 1.
        assertEquals(1, calls("IdentifyAppsEvent.callBackIdentifyAppsEvent([])"));
        assertEquals(1, calls("IdentifyAppsEvent.callBackIdentifyAppsEvent([15,16])"));
    }

    @Test
    public void bridgeReportsReachAppsFlyerOnlyWhileEnabledAndAnswersVideoAndPreferences() throws Exception {
        launch();
        BridgeInterfaceHeader bridge = AdsModule.sBridge;
        int before = logs("AppsFlyer").size();
        report(bridge);
        List<String> sent = logs("AppsFlyer").subList(before, logs("AppsFlyer").size());
        // Each report becomes one logEvent with a fixed event name, banners and interstitials
        // keyed by ad_unit_id and videos by placement_id.
        assertEquals(List.of("logEvent(app_open_tap, {})", "logEvent(banner_show, {ad_unit_id=b})",
                "logEvent(banner_tap, {ad_unit_id=b})", "logEvent(interstitial_show, {ad_unit_id=i})",
                "logEvent(interstitial_tap, {ad_unit_id=i})", "logEvent(video_started, {placement_id=v})",
                "logEvent(video_tap, {placement_id=v})", "logEvent(video_ended, {placement_id=v})"), sent);

        Field enabled = AppsFlyerAnalytics.class.getDeclaredField("mIsEnabled");
        enabled.setAccessible(true);
        // Turning mIsEnabled off by reflection makes the same reports log nothing; it is set back
        // in finally.
        enabled.set(AppsFlyerAnalytics.getInstance(), false);
        try {
            report(bridge);
        } finally {
            enabled.set(AppsFlyerAnalytics.getInstance(), true);
        }
        assertEquals(before + sent.size(), logs("AppsFlyer").size());

        // Runs ten seconds of delayed main-thread work first, after which the bridge reports a
        // video ad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(bridge.hasVideoAd());
        assertSame(SharedPreferncesManager.getInstance(), bridge.getSharedPreferncesInstance());
    }

    /**
     * Sends the eight reports in the order the expected list above names them.
     */
    private static void report(BridgeInterfaceHeader bridge) {
        bridge.reportEventAdOpenTap();
        bridge.reportEventBannerShown("b");
        bridge.reportEventBannerTap("b");
        bridge.reportEventInterstitialShown("i");
        bridge.reportEventInterstitialTap("i");
        bridge.reportVideoStarted("v");
        bridge.reportVideoTap("v");
        bridge.reportVideoEnded("v");
    }
}
