/*
 * Hosts the cocos2d-x native game engine in the main activity and connects the platform services
 * around it. onCreate sets the static _activity handle that the static helpers depend on. It then
 * starts analytics, purchases and the ads module, and loads the native library. Ads are
 * initialized once, either when the remote-config fetch finishes or after a 3-second fallback,
 * whichever comes first. When the library loads, onCocosLoaded runs a single time: it pushes the
 * network state, registers receivers, replays install events and may prompt for a WebView update.
 * Only after that do network changes and returned-day events reach the native callbacks.
 */
package brick.breaker.arkaniod.main;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import brick.breaker.arkaniod.R;
import brick.breaker.arkaniod.analytics.AppsFlyerAnalytics;
import brick.breaker.arkaniod.analytics.FireBaseAnalytics;
import brick.breaker.arkaniod.api.Platform;
import brick.breaker.arkaniod.outsource.Facebook;
import brick.breaker.arkaniod.outsource.InAppPurchases;
import brick.breaker.arkaniod.outsource.gamecenter.UpdateManager;
import brick.breaker.arkaniod.outsource.notifications.Notifications;
import brick.breaker.arkaniod.tools.DataCleaner;
import brick.breaker.arkaniod.tools.NativeSound;
import brick.breaker.arkaniod.utilities.NetworkSwitchDetector;
import brick.breaker.arkaniod.utilities.OnNetWorkStateChanged;

import com.appsflyer.AppsFlyerLib;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.getkeepsafe.relinker.ReLinker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nortarix.crosspromotion.CrossPromotion;
import com.nortarix.crosspromotion.CrossPromotionTracker;
import com.nortarix.crosspromotion.PromotionalAd;
import com.nortarix.global_module.ANRhandler.ANRhandler;
import com.nortarix.global_module.Logger;
import com.nortarix.global_module.remoteconfig.OnFireBaseRemoteConfigFetchCompleted;
import com.nortarix.global_module.remoteconfig.RemoteConfigManger;
import com.nortarix.global_module.utils.Interval;
import com.nortarix.global_module.utils.SharedPreferncesManager;
import com.nortarix.monetization.ads.AdsCppManager;
import com.nortarix.monetization.ads.AdsModule;
import com.nortarix.monetization.ads.InterstitialPreLayer;
import com.nortarix.monetization.ads.VideoAds;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxReflectionHelper;

public class BubbleShooterOriginal extends Cocos2dxActivity implements CrossPromotionTracker, OnNetWorkStateChanged {
    public static final boolean DEBUG_WEB_VIEW_ALERT_DIALOG = false;
    private static final String M_RATE_LINK = "market://details?id=brick.breaker.arkaniod";
    private static final String M_RATE_LINK_HTTP = "https://play.google.com/store/apps/details?id=brick.breaker.arkaniod";

    /***
     * Key to access Session count in Shared Preference manager
     */
    public static final String SESSION_COUNT = "SESSION_COUNT";
    /**
     * Only getCoinsAmountMultiplier reads this, and only when both test timestamps below are
     * nonzero; otherwise it returns 1.
     */
    private static int coins_show_test_multiplier = 1;
    private static long coins_show_test_timestamp_end = 0;
    private static long coins_show_test_timestamp_start = 0;
    /**
     * begin_timestamp and end_timestamp bound an inclusive first-install window for
     * getPriceMultiplier, and a zero in either one disables it.
     */
    private static long begin_timestamp = 0;

    private static double price_multiplier = 1d;
    private static long end_timestamp = 0;
    public static final String SHARED_PREF_KEY_SHOWN_ALERT_WEB_VIEW = "shown_alert_web_view";
    private static final int SHARE_REQUEST_CODE = 75321;
    public static final int WEB_VIEW_VERSION_THRESHOLD = 91;
    /**
     * Written by onNetWorkConnected and onNetWorkDisconnected. Until the network receiver reports,
     * it keeps its default of false.
     */
    private static boolean mHasInternetConnection;
    /**
     * Set only by resolveWhatsAppInstalled, which can turn it on but never off.
     */
    private static boolean mIsWhatsAppInstalled;
    /**
     * Turns true exactly once, in onCocosLoaded. Network notifications, returned-day handling in
     * onResume and listener replay all check it before calling into native code.
     */
    private final AtomicBoolean mOnCocosLoadedFinished = new AtomicBoolean(false);
    public static final String GOOGLE_ANDROID_WEBVIEW_PACKAGE_NAME = "com.google.android.webview";
    public static boolean isCocos2dxLoaded;
    public static CallbackManager callbackManager;

    public static String strSegmentation = "";
    public static AdsModule sAdsModule;
    public Facebook facebook;
    public InAppPurchases inapp;
    /**
     * Every static helper in this class reads this handle, so calling one before onCreate has
     * assigned it throws a NullPointerException.
     */
    public static BubbleShooterOriginal _activity;
    public AppsFlyerAnalytics _AppsFlyerAnalytics;
    public FireBaseAnalytics _FireBaseAnalytics;
    private static final String privacyLink = "http://www.studio.example/privacy-policy/";
    private static final String termsLink = "https://www.studio.example/terms-and-conditions/";
    private NetworkSwitchDetector mNetworkStateReceiver;
    /**
     * Set in onActivityResult when the share intent returns RESULT_OK, and consumed with
     * compareAndSet in onResume so each completed share is reported once.
     */
    private final AtomicBoolean mShareCompleted = new AtomicBoolean(false);
    /**
     * Created lazily by addOnCocosLoadListener. It stays null if no listener ever registers, which
     * is why notifyCocosLoadListeners checks for null.
     */
    private Set<OnCocosLoadListener> mOnCocosLoadListeners;

    private InterstitialPreLayer mPreInterstitialLayer;
    public ViewGroup mActivityContentView;
    /**
     * Guards sAdsModule.initializeAds so that the remote-config callback, its exception path and
     * the 3-second timer together cause at most one initialization.
     */
    private final AtomicBoolean mHasCreatedAds = new AtomicBoolean(false);
    private static String user_property = "";
    public BroadcastReceiver br;
    private NativeSound nativeSound;

    private boolean mResolvingError;
    private FirebaseAnalytics mFirebaseAnalytics;



    /**
     * Returns the last state reported through OnNetWorkStateChanged, which is false before any
     * report arrives.
     */
    public static boolean HasInternetConnection() {
        return mHasInternetConnection;
    }


    /**
     * Uses inKeyguardRestrictedInputMode, so any keyguard counts as locked, including one that is
     * showing without a secure lock.
     */
    private static boolean isDeviceLocked() {
        KeyguardManager keyguardManager = (KeyguardManager) _activity.getApplicationContext().getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager.inKeyguardRestrictedInputMode();
    }

    /**
     * For example, a screenLayout with SIZE_LARGE in its size bits passes the mask test and counts
     * as a tablet, while SIZE_NORMAL does not.
     */
    public static boolean isTablet() {
        // Both large and xlarge layouts count as a tablet.
        boolean xlarge = ((_activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((_activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }

    /**
     * A missing PowerManager is treated as awake (returns false). From API 20 on, isInteractive
     * decides; below that, the older isScreenOn does.
     */
    private static boolean isDeviceAsleep() {
        PowerManager powerManager = (PowerManager) _activity.getApplicationContext().getSystemService(Context.POWER_SERVICE);
        if (null == powerManager) {
            return false;
        }
        boolean isScreenOn;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            isScreenOn = powerManager.isInteractive();
        } else {
            isScreenOn = powerManager.isScreenOn();
        }
        return !isScreenOn;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        super.onWindowFocusChanged(hasFocus);
        // The bars are hidden again only when focus returns while the screen is on and unlocked,
        // so focus events behind the keyguard leave the window alone.
        if (hasFocus && !isDeviceLocked() && !isDeviceAsleep()) {
            hideNavigationBar();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A launch that is not the task root skips all setup once an earlier instance has run it.
        // Statics such as _activity and sAdsModule keep whatever that instance set.
        if (!isTaskRoot() && _activity != null) {
            return;
        }
        // Must be set before any later step, because the helpers called below, such as
        // getUserCountry and loadCocos2dx, go through _activity.
        _activity = BubbleShooterOriginal.this;
        ANRhandler.setLiveActivity(this);
        Platform.createApiInstance(this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // onCreate runs on the main thread, and runOnUiThread runs the action at once when called
        // there. So mActivityContentView is set before AdsModule and
        // createAdsOnFireBaseFetchFailed use it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activateAccelerator();
                mActivityContentView = (ViewGroup) getGLSurfaceView().getRootView();
            }
        });
        Platform.getApiInstance().silentSignIn();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        _activity.facebook = new Facebook();
        inapp = new InAppPurchases(this);
        _AppsFlyerAnalytics = AppsFlyerAnalytics.getInstance();

        _FireBaseAnalytics = new FireBaseAnalytics();
        if (_FireBaseAnalytics.isEnabled())
            _FireBaseAnalytics.initSdk(this);


        callbackManager = CallbackManager.Factory.create();

        // Clear cache
        DataCleaner.getInstance().checkCacheSize();

        BridgeInterfaceMethods bridgeMethods = new BridgeInterfaceMethods();
        bridgeMethods.getSharedPreferncesInstance();

        // The ads module gets the root view captured above and the bridge object, and
        // AdsCppManager keeps the same instance for native-side ad calls.
        sAdsModule = new AdsModule(BubbleShooterOriginal.this, mActivityContentView, bridgeMethods);
        AdsCppManager.setAdsModule(sAdsModule);

        // Call fetch remote config => on completed do createAds

        RemoteConfigManger.getInstance(bridgeMethods);
        // The fetch and the timer started next race each other, and mHasCreatedAds makes sure only
        // the first one to arrive initializes ads.
        initRemoteConfig(bridgeMethods);


        createAdsOnFireBaseFetchFailed();

        CrossPromotion.initCrossPromotion(BubbleShooterOriginal.this);
        // Reads the flag that setJavaLogFlagEnable saved in an earlier run, so cross-promotion
        // logging follows a toggle made in a previous session.
        if (SharedPreferncesManager.getBool("logging_enabled", false)) {
            CrossPromotion.getInstance().setJavaLoggingEnabled();
        }
        Notifications.InitNotificationData(getIntent());
        nativeSound = new NativeSound(this);
        // The count is raised only for launches that pass the isTaskRoot check.
        // showAlertDialogForOldWebView reads it, and this write happens before native loading
        // starts.
        SharedPreferncesManager.setInt(SESSION_COUNT, SharedPreferncesManager.getInt(SESSION_COUNT, 0)+1);
        // Native loading is started last, so onCocosLoaded can rely on sAdsModule, the session
        // count and the other fields set above.
        loadCocos2dx();
        resolveWhatsAppInstalled();
    }

    /**
     * On failure the library is loaded with System.loadLibrary and onCocosLoaded is scheduled 2000
     * ms later. On success onCocosLoaded runs straight from the ReLinker callback.
     */
    private void loadCocos2dx() {
        ReLinker.loadLibrary(_activity, "cocos2dcpp", new ReLinker.LoadListener() {
            @Override
            public void success() {
                Log.i("ReLinker Studio", "Load cocos native library successfully");
                onCocosLoaded();
            }

            @Override
            public void failure(Throwable t) {
                Log.e("ReLinker Studio", "Load cocos native library is failed");
                System.loadLibrary("cocos2dcpp");

                // This callback's thread has no Looper that runs, so the delay runs on the main
                // thread's.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onCocosLoaded();
                    }
                }, 2000L);
            }
        });
    }

    /**
     * Whether the fetch reports success or failure, and even if starting it throws, the code moves
     * on to doAfterRemoteConfigFetched.
     */
    private void initRemoteConfig(BridgeInterfaceMethods bridgeInterfaceMethods) {

        FirebaseCrashlytics.getInstance().log("initRemoteConfig start");

        try {
            RemoteConfigManger.getInstance(bridgeInterfaceMethods).fetchFireBaseRemoteConfig(BubbleShooterOriginal.this, new OnFireBaseRemoteConfigFetchCompleted() {
                @Override
                public void onFetchCompleted(boolean b) {
                    doAfterRemoteConfigFetched();
                }
            });

        } catch (Exception e) {
            doAfterRemoteConfigFetched();
        }
    }

    /**
     * compareAndSet flips the guard from false to true for exactly one caller. A later fetch
     * completion after the timer has already fired does nothing.
     */
    private void doAfterRemoteConfigFetched() {
        if (mHasCreatedAds.compareAndSet(false, true)) {
            // The country is read at this point, so a fake-geo flag from a completed fetch can
            // already affect the value passed to the ads module.
            sAdsModule.initializeAds(BubbleShooterOriginal.getUserCountry());
        }
    }

    private void createAdsOnFireBaseFetchFailed() {
        final int MILLISECONDS_DELAY_FOR_FIRE_BASE_FETCH = 3000;
        // Posting on the content view schedules the timer on the main thread. The constant is in
        // milliseconds and is divided by 1000 to give 3.0 seconds for Interval.
        mActivityContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mHasCreatedAds.compareAndSet(false, true)) {
                    sAdsModule.initializeAds(getUserCountry());
                }
            }
        }, Interval.getMillisecondsFromSeconds(MILLISECONDS_DELAY_FOR_FIRE_BASE_FETCH / 1000f));// after 3 sec if firebase fetch is not completed then create ads;
    }

    /**
     * The flag is saved to preferences and also applied to Logger now; onCreate reads the saved
     * value on a later launch.
     */
    public static void setJavaLogFlagEnable(boolean flag) {
        Log.i("studioqalogs", String.format(Locale.getDefault(), "Log Flag was set to %b", flag));
        SharedPreferncesManager.setBool("logging_enabled", flag, false);
        Logger.setJavaLogFlagEnable(flag);
    }

    public void hideNavigationBar() {
        // Does nothing below API 29 (Q), so older devices keep their system bars visible.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return;
        }
        try {

            // Each flag value is read by reflection from View's static constants and then ORed
            // into a single mask. A missing constant surfaces as a NullPointerException when it is
            // unboxed, which the catch below logs.
            int NAV_SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION = (Integer) Cocos2dxReflectionHelper.getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION");
            int NAV_SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN = (Integer) Cocos2dxReflectionHelper.getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN");
            final int NAV_SYSTEM_UI_FLAG_HIDE_NAVIGATION = (Integer) Cocos2dxReflectionHelper.getConstantValue(View.class, "SYSTEM_UI_FLAG_HIDE_NAVIGATION");
            final int NAV_SYSTEM_UI_FLAG_FULLSCREEN = (Integer) Cocos2dxReflectionHelper.getConstantValue(View.class, "SYSTEM_UI_FLAG_FULLSCREEN");
            final int NAV_SYSTEM_UI_FLAG_IMMERSIVE_STICKY = (Integer) Cocos2dxReflectionHelper.getConstantValue(View.class, "SYSTEM_UI_FLAG_IMMERSIVE_STICKY");
            final int NAV_SYSTEM_UI_FLAG_LAYOUT_STABLE = (Integer) Cocos2dxReflectionHelper.getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_STABLE");

            final int navBarFlags = NAV_SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | NAV_SYSTEM_UI_FLAG_FULLSCREEN | NAV_SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | NAV_SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    NAV_SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    NAV_SYSTEM_UI_FLAG_LAYOUT_STABLE;

            // The combined mask is applied through a reflective call to setSystemUiVisibility on
            // the decor view, with int as the parameter type.
            Cocos2dxReflectionHelper.<Integer>invokeInstanceMethod(
                    getWindow().getDecorView(),
                    "setSystemUiVisibility",
                    new Class[]{Integer.TYPE},
                    new Object[]{navBarFlags}
            );
        } catch (NullPointerException ex) {
            Log.e("studioQa", "hideVirtualButton", ex);
        }
    }

    private void activateAccelerator() {
        // Hardware acceleration is turned on for every API level except 28 (P).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.P) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
    }

    public float getDensityFactor() {
        return _activity.getResources().getDisplayMetrics().density;
    }

    public static String getAppId() {
        return _activity.getResources().getString(R.string.admob_app_id);
    }

    public boolean isGooglePlayServicesAvailable() {

        GoogleApiAvailability api = GoogleApiAvailability.getInstance();
        final int result = api.isGooglePlayServicesAvailable(_activity);
        return ConnectionResult.SUCCESS == result;
    }

    @Override
    public void adDismissed(PromotionalAd promotionalAd) {

    }


    @Override
    protected void onStart() {
        super.onStart();
        // Each lifecycle callback hands the same activity to sAdsModule. These calls assume
        // onCreate has already created the module.
        sAdsModule.onStart(_activity);
    }

    @Override
    protected void onStop() {
        super.onStop();
        sAdsModule.onStop(_activity);
        InAppPurchases.onStop();
    }

    @Override
    protected void onDestroy() {

        // Checked for null because a launch that is not the task root returns early from onCreate,
        // and in that case no receivers are registered.
        if (sAdsModule != null) {
            sAdsModule.onDestroy(this);
        }

        // br and mNetworkStateReceiver are registered only from onCocosLoaded, so they stay null
        // if the native library never finished loading.
        if (br != null) {

            unregisterReceiver(br);
        }

        if (mNetworkStateReceiver != null) {
            unregisterReceiver(mNetworkStateReceiver);
        }


        super.onDestroy();
    }


    @Override
    protected void onPause() {

        // The ads module hears about the pause before the framework's own pause handling runs.
        sAdsModule.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {

        sAdsModule.onResume(this);
        super.onResume();
        // Before native loading finishes, this is skipped; onCocosLoaded runs the same check
        // itself once loading is done.
        if (mOnCocosLoadedFinished.get())
            handleReturnedDayEvent();
        // onActivityResult runs before onResume, so a share that succeeded has already raised the
        // flag here. compareAndSet clears it so the callback fires only once.
        if (mShareCompleted.compareAndSet(true, false)) {
            Logger.logmsg("share_button", "Activity resumed. Calling back to C++ notifying share completed");
            callBackShareCompleted();
        }
    }

    /**
     * With manufacturer "Acme" and model "Acme X1", the model is returned as is; with model "X1",
     * the result is "Acme X1".
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return model;
        } else {
            return manufacturer + " " + model;
        }
    }


    /**
     * The date is formatted as dd-MM-yyyy, for example day 5 of month 3 becomes "05-03-" followed
     * by the four-digit year.
     */
    private static String getDate(long milliSeconds) {
        Calendar cal = Calendar.getInstance(Locale.ENGLISH);
        cal.setTimeInMillis(milliSeconds);
        return DateFormat.format("dd-MM-yyyy", cal).toString();
    }

    /**
     * Returns 0 if the package lookup throws, and versionName falls back to "" the same way.
     */
    public static int getCurrentAppVersionCode() {
        int return_version = 0;


        try {
            PackageInfo pInfo = _activity.getPackageManager().getPackageInfo(_activity.getPackageName(), 0);
            Log.i("Robin", "pInfo.versionCode : " + pInfo.versionCode);
            return_version = pInfo.versionCode;

        } catch (Exception ex) {

        }
        return return_version;
    }

    public static String getCurrentAppVersionName() {
        String return_versionName = "";
        try {
            PackageInfo pInfo = _activity.getPackageManager().getPackageInfo(_activity.getPackageName(), 0);
            Log.i("Robin", "pInfo.versionName : " + pInfo.versionName);
            return_versionName = pInfo.versionName;

        } catch (Exception ex) {

        }
        return return_versionName;
    }

    /**
     * A user counts as new when the install time equals the last update time, meaning no update
     * has happened since install. Any lookup failure returns false.
     */
    public static boolean getIfNewUser() {
        boolean return_if_new_user = false;
        try {
            PackageInfo pInfo = _activity.getPackageManager().getPackageInfo(_activity.getPackageName(), 0);
            Log.i("Robin", "pInfo.firstInstallTime : " + pInfo.firstInstallTime);
            Log.i("Robin", "pInfo.lastUpdateTime : " + pInfo.lastUpdateTime);
            if (pInfo.firstInstallTime == pInfo.lastUpdateTime) {

                return_if_new_user = true;
            } else {
                return_if_new_user = false;
            }
        } catch (Exception ex) {

        }
        return return_if_new_user;
    }

    /**
     * Builds midnight on the given day, and _month is 1-based, so an argument of 3 becomes
     * Calendar index 2. The result is true only for an updated install whose first install is
     * strictly before that midnight.
     */
    public static boolean getIfFromUpdateWithDateLimit(int _day, int _month, int _year) {
        boolean return_if_from_update_with_date_limit = false;
        try {
            PackageInfo pInfo = _activity.getPackageManager().getPackageInfo(_activity.getPackageName(), 0);
            Log.i("Robin", "pInfo.firstInstallTime : " + pInfo.firstInstallTime);
            Log.i("Robin", "pInfo.lastUpdateTime : " + pInfo.lastUpdateTime);
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, _year);
            calendar.set(Calendar.MONTH, _month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, _day);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            Date date = calendar.getTime();
            if ((pInfo.firstInstallTime != pInfo.lastUpdateTime) && (pInfo.firstInstallTime < date.getTime())) {
                return_if_from_update_with_date_limit = true;
            } else {
                return_if_from_update_with_date_limit = false;
            }
        } catch (Exception ex) {

        }
        return return_if_from_update_with_date_limit;
    }

    /**
     * These three static entry points forward to instance methods on _activity, and each of those
     * posts its work to the UI thread.
     */
    public static void rateUsClicked() {
        _activity._rateUsClicked();
    }

    public static void privacyAndPolicyClicked() {
        _activity._privacyAndPolicyClicked();
    }

    public static void termsAndConditionsClicked() {
        _activity._termsAndConditionsClicked();
    }

    public static void crashlyticsLog(String log) {
        try {
            FirebaseCrashlytics.getInstance().log(log);
        } catch (Exception e) {

        }
    }

    /**
     * From API 19 on, clearApplicationUserData erases all of the app's data, not just the cache,
     * after logging out of the Facebook session. Older versions clear only the Cocos2dxPrefsFile
     * preferences.
     */
    public static void clearCache() {

        if (LoginManager.getInstance() != null) {
            LoginManager.getInstance().logOut();
        }
        if (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT) {
            ((ActivityManager) _activity.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE)).clearApplicationUserData();
        } else {
            SharedPreferences prefs = Cocos2dxHelper.getActivity().getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
            prefs.edit().clear().commit();
        }

    }

    public static String getInterstitialId() {

        return _activity.getResources().getString(R.string.admob_interstitial_ad_unit_id);

    }


    public static String getBannerId() {
        return _activity.getResources().getString(R.string.admob_banner_ad_unit_id);
    }

    public static String getAppsflyerId() {
        String appsflyerId = AppsFlyerLib.getInstance().getAppsFlyerUID(_activity.getApplicationContext());
        Log.i("Casey", "getAppsflyerId appsflyerId =" + appsflyerId);
        return appsflyerId;
    }

    /**
     * These native callbacks are implemented in the cocos2dcpp library. Calling one before that
     * library loads throws UnsatisfiedLinkError, which is why most callers wait for
     * mOnCocosLoadedFinished.
     */
    public static native void callBackInstalledAPK(String data);

    public static native void callBackShareCompleted();

    public static native void callBackReturnedDayEvent(int data);

    public static native void notifyNetWorkConnected();
    public static native void notifyNetWorkDisConnected();

    public static void shareButtonClicked() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The message contains the app name and the store URL, both filled into the default-locale
        // format string.
        final String messageWithPlacement = String.format(Locale.getDefault(), "Hi, check out this awesome %s game %s", _activity.getString(R.string.app_name), "https://play.google.com/store/apps/details?id=brick.breaker.arkaniod");
        sendIntent.putExtra(Intent.EXTRA_TEXT, messageWithPlacement);
        sendIntent.setType("text/plain");

        //Preferred package name if possible
        sendIntent.setPackage("com.whatsapp");
        Logger.logmsg("share_button", "Opening share intent with req code [%d]", SHARE_REQUEST_CODE);
        // SHARE_REQUEST_CODE lets onActivityResult tell this result apart from the other
        // activities started with request code 100.
        _activity.startActivityForResult(sendIntent, SHARE_REQUEST_CODE);
    }


    /**
     * Called once from onCocosLoaded; the receiver it creates is unregistered in onDestroy.
     */
    private void registerNetworkStateBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        mNetworkStateReceiver = new NetworkSwitchDetector(this);
        registerReceiver(mNetworkStateReceiver, filter);
    }

    private void resolveWhatsAppInstalled() {
        // Scans the whole installed-application list once at startup, and a matching package name
        // sets the static flag.
        for (ApplicationInfo info : _activity.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA)) {
            if ("com.whatsapp".contentEquals(info.packageName)) {
                mIsWhatsAppInstalled = true;
            }
        }
    }

    public static boolean isWhatsappInstalled() {
        return mIsWhatsAppInstalled;
    }

    /**
     * Installs arriving as PACKAGE_ADDED broadcasts are sent to native code and also stored under
     * "installed apk". On the next call, a stored value is replayed to native code and then
     * cleared.
     */
    public void CrossPromotionGameInstalledEvent() {

        br = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {


                // For a package: URI, the scheme-specific part is the package name, for example
                // "package:com.a.b" gives "com.a.b".
                String installedPackage = intent.getData().getEncodedSchemeSpecificPart();

                BubbleShooterOriginal.callBackInstalledAPK(installedPackage);
                SharedPreferences prefs = _activity.getSharedPreferences("Purchases_Log", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("installed apk", installedPackage);
                editor.commit();

            }
        };
        SharedPreferences prefs = _activity.getSharedPreferences("Purchases_Log", Context.MODE_PRIVATE);
        String saved_value = prefs.getString("installed apk", "");

        // An empty string means nothing is pending. A replay that fails with UnsatisfiedLinkError
        // leaves the value stored for a later attempt.
        if (!saved_value.equals("")) {
            try {
                saved_value = prefs.getString("installed apk", "");
                if (!saved_value.equals("")) {

                    callBackInstalledAPK(saved_value);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("installed apk", "");
                    editor.commit();
                }
            } catch (UnsatisfiedLinkError e) {

            }
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.PACKAGE_ADDED");
        filter.addDataScheme("package");
        // The receiver is replaced on every call, and the latest one is the one onDestroy
        // unregisters.
        this.registerReceiver(br, filter);
    }


    /**
     * If no app can open the link, the ActivityNotFoundException is only printed. nativeOpened
     * runs only after the activity started.
     */
    private void _privacyAndPolicyClicked() {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(privacyLink));
                    startActivityForResult(intent, 100);
                    CrossPromotion.nativeOpened();
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }

            }
        });


    }
    private void _termsAndConditionsClicked() {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(termsLink));
                    startActivityForResult(intent, 100);
                    CrossPromotion.nativeOpened();
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }

            }
        });


    }


    /**
     * The market: URI is tried first. When no app handles it, the same intent is retried with the
     * https store URL, so browsers can still open the page.
     */
    public void _rateUsClicked() {
        try {
            _activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CrossPromotion.nativeOpened();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    try {
                        intent.setData(Uri.parse(M_RATE_LINK));
                        startActivityForResult(intent, 100);

                    } catch (ActivityNotFoundException e) {
                        intent.setData(Uri.parse(M_RATE_LINK_HTTP));
                        startActivityForResult(intent, 100);

                    }
                }
            });
        } catch (ActivityNotFoundException e) {
        }
    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        // A share counts as completed only with RESULT_OK; canceled shares are logged and then
        // dropped.
        if (SHARE_REQUEST_CODE == requestCode) {
            Logger.logmsg("share_button", "Opening share intent with req code [%d] and result code [%s]", SHARE_REQUEST_CODE, RESULT_OK == resultCode ? "Ok" : "Canceled");
            if (RESULT_OK == resultCode) {
                mShareCompleted.set(true);
            }
        }
        // Every result is then passed on, whatever its request code, to the update manager, the
        // ads module, the platform API and, when data is present, the Facebook callback manager.
        UpdateManager.getInstance().onActivityResult(requestCode, resultCode, data);
        sAdsModule.onActivityResult(requestCode);

        if (null != Platform.getApiInstance()) {
            Platform.getApiInstance().onActivityResult(requestCode, resultCode, data);
        }

        if (data != null && callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reports the decor view's current size in pixels, which is 0 before the first layout pass.
     */
    public int getScreenWidth() {
        return getWindow().getDecorView().getWidth();
    }

    public int getScreenHeight() {
        return getWindow().getDecorView().getHeight();
    }

    public static String getVersionInfo() {
        try {
            PackageInfo pInfo = _activity.getPackageManager().getPackageInfo(_activity.getPackageName(), 0);
            ApplicationInfo applicationInfo = _activity.getPackageManager().getApplicationInfo(_activity.getPackageName(), 0);
            File file = new File(applicationInfo.publicSourceDir);
            // Integer division truncates twice, so a 25,000,000-byte APK gives 24414 after the
            // first division and 23 MB after the second.
            long size = file.length() / 1024 / 1024; // in MB
            return "First install time : " + getDate(pInfo.firstInstallTime) + "\nLast update time : " + getDate(pInfo.lastUpdateTime) + "\nVersion code : " + pInfo.versionCode + "\nVersion name : " + pInfo.versionName + "\npackage name : " + pInfo.packageName + "\napk size : " + size + "\n";

        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * Synchronized because it can run both from onCocosLoaded and from onResume. The intent extra
     * it writes makes the next call measure from the time of this report.
     */
    private synchronized void handleReturnedDayEvent() {
        long lastReturnedTimeStamp = -1;
        try {
            PackageInfo pInfo = _activity.getPackageManager().getPackageInfo(_activity.getPackageName(), 0);
            long firstInstallDate = pInfo.firstInstallTime;
            if (getIntent().getExtras() != null) {
                // An extras bundle without the key falls back to the first install time, just as a
                // missing bundle does.
                lastReturnedTimeStamp = getIntent().getExtras().getLong("lastUserReturnEvent", pInfo.firstInstallTime);
            } else {
                lastReturnedTimeStamp = firstInstallDate;
            }
            long diff = System.currentTimeMillis() - lastReturnedTimeStamp;
            if (diff >= AlarmManager.INTERVAL_DAY) {
                // Whole days are counted with truncation: a gap of 2.5 days gives dayDiff 2, and
                // anything under one day is never reported.
                int dayDiff = (int) (diff / AlarmManager.INTERVAL_DAY);
                if (dayDiff > 0) {
                    callBackReturnedDayEvent(dayDiff);
                    // Storing the current time in the activity's intent makes a later onResume in
                    // the same process count days from now rather than from install.
                    getIntent().putExtra("lastUserReturnEvent", System.currentTimeMillis());
                }
            }

        } catch (PackageManager.NameNotFoundException nnfe) {

        }
    }


    /**
     * The flag is updated at once, but the native notification is sent only after loading.
     * onCocosLoaded pushes the value current at that time.
     */
    @Override
    public void onNetWorkConnected() {
        mHasInternetConnection = true;
        if (mOnCocosLoadedFinished.get()) {
            notifyNetWorkConnected();
        }

    }

    @Override
    public void onNetWorkDisconnected() {
        mHasInternetConnection = false;
        if (mOnCocosLoadedFinished.get()) {
            notifyNetWorkDisConnected();
        }

    }



    // Runs once, after the cocos native library has been loaded
    private void onCocosLoaded() {

        // compareAndSet keeps the body to a single run even if the success path and the delayed
        // fallback both called this.
        if (mOnCocosLoadedFinished.compareAndSet(false, true)) {

            // Changes that arrived before loading were not forwarded, so the current flag is
            // pushed now to line native code up with it.
            if (mHasInternetConnection) {
                notifyNetWorkConnected();
            } else {
                notifyNetWorkDisConnected();
            }

            int typeOfANRhandler = ANRhandler.getTypeOfANRhandler();
            // Type 0 stops the ANR handler and type 2 starts it; any other value leaves it as it
            // is.
            if (typeOfANRhandler == 0) {
                ANRhandler.stop();
            } else if (typeOfANRhandler == 2) {
                ANRhandler.start();
            }

            BubbleShooterOriginal.isCocos2dxLoaded = true;
            // Notify AdsModule that cocos is loaded
            sAdsModule.setIsCocosLoaded(true);

            // Errors from the WebView check, including a remote-config interval of 0 that makes
            // the modulo throw ArithmeticException, are logged and do not stop the rest of
            // startup.
            try {
                showAlertDialogForOldWebView();
            } catch (Exception e) {
                Logger.logmsg("web_view_alert", "Could not  show alert dialog");
            }


            // Notify C++ of an available video only once cocos has finished loading
            if (sAdsModule.getIsShouldCallVideoAvailable()) {
                VideoAds.callBackVideoAvailable(true);
                Logger.logmsg("Rewarded_Videos", "Notifying to C++ video is available on cocos loaded", true);
            }
            registerNetworkStateBroadcastReceiver();

            handleReturnedDayEvent();
            // Listeners added after this point are called directly by addOnCocosLoadListener,
            // since this loop runs only once.
            notifyCocosLoadListeners();



            CrossPromotionGameInstalledEvent();
            SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(_activity);
            if (sharedpreferences != null) {
                SharedPreferences.Editor editor = sharedpreferences.edit();
                if (editor != null) {
                    editor.putBoolean("cp installed event active", true);
                    editor.apply();
                }
            }

        }


    }

    private void notifyCocosLoadListeners() {
        if (mOnCocosLoadListeners != null) {
            for (OnCocosLoadListener listener : mOnCocosLoadListeners) {
                listener.onCocosLoaded();
            }
        }
    }

    public void addOnCocosLoadListener(OnCocosLoadListener listener) {
        // A listener added after loading is called at once and still stored. Because the set is a
        // HashSet, adding an equal listener again does not store it twice.
        if (mOnCocosLoadedFinished.get()) {
            listener.onCocosLoaded();
        }

        if (mOnCocosLoadListeners == null) {
            mOnCocosLoadListeners = new HashSet<>();
        }
        mOnCocosLoadListeners.add(listener);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * With start 1000, end 2000 and a first install at 1500 (inclusive bounds),
     * coins_show_test_multiplier is returned. An install at 2001 returns 1, and so does any lookup
     * failure.
     */
    public static int getCoinsAmountMultiplier() {
        int multiplier = 1;

        if (coins_show_test_timestamp_start != 0 && coins_show_test_timestamp_end != 0) {
            PackageInfo packageInfo = null;
            try {
                packageInfo = _activity.getPackageManager().getPackageInfo(_activity.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                return multiplier;
            }
            long timestamp = packageInfo.firstInstallTime;

            if (timestamp >= coins_show_test_timestamp_start && timestamp <= coins_show_test_timestamp_end) {
                multiplier = coins_show_test_multiplier;
            }
        }

        return multiplier;
    }

    public static String getUserCountry() {

        // The remote-config fake-geo flag overrides the device and always yields "RU".
        if (RemoteConfigManger.getInstance().isFakeGeoRussia()) {
            Logger.logmsg("studio_russian_ads", "Firebase value fro fake russia geo is true");
            return "RU";
        }

        try {
            final TelephonyManager tm = (TelephonyManager) BubbleShooterOriginal._activity.getSystemService(Context.TELEPHONY_SERVICE);
            final String simCountry = tm.getSimCountryIso();
            // Lookup order is SIM country, then network country (skipped on CDMA phones), then the
            // locale country. Only two-letter codes are accepted, and they are upper-cased.
            if (simCountry != null && simCountry.length() == 2) { // SIM country code is available
                Logger.logmsg("StudioQaLogs>>>>GDPR", "country from sim: " + simCountry);
                return simCountry.toUpperCase(Locale.US);
            } else if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) { // not a CDMA phone
                String networkCountry = tm.getNetworkCountryIso();
                if (networkCountry != null && networkCountry.length() == 2) { // network country code is available
                    Logger.logmsg("StudioQaLogs>>>>GDPR", "country from network: " + networkCountry);
                    return networkCountry.toUpperCase(Locale.US);
                } else { // fall back to the device locale
                    return BubbleShooterOriginal._activity.getResources().getConfiguration().locale.getCountry().toUpperCase();
                }
            } else {
                return BubbleShooterOriginal._activity.getResources().getConfiguration().locale.getCountry().toUpperCase();
            }
        } catch (Exception e) {
            // Any exception, such as a missing telephony service, returns an empty country code.
            return "";
        }
    }

    public static double getPriceMultiplier() {
        double multiplier = 1.0d;

        // Works like getCoinsAmountMultiplier but returns price_multiplier. It applies only when
        // the first install lies within the inclusive begin_timestamp to end_timestamp range.
        if (begin_timestamp != 0 && end_timestamp != 0) {
            PackageInfo packageInfo = null;
            try {
                packageInfo = _activity.getPackageManager().getPackageInfo(_activity.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                return multiplier;
            }
            long timestamp = packageInfo.firstInstallTime;

            if (timestamp >= begin_timestamp && timestamp <= end_timestamp) {
                multiplier = price_multiplier;
            }
        }

        return multiplier;
    }

    /**
     * Takes the part before the first dot, so "91.0.4472.114" gives 91. An empty or null name
     * gives 0, and a non-numeric part throws NumberFormatException.
     */
    private int getMajorVersionNumberFromName(String versionName) {
        if (TextUtils.isEmpty(versionName)) {
            return 0;
        }
        String[] parts = versionName.split("\\.");
        return Integer.parseInt(parts[0]);
    }

    private int getMajorVersionNumberFromUserAgentString(String userAgent) {
        // This reads the digits after "Chrome/" up to the next dot. For example, "...
        // Chrome/91.0.4472.114 ..." gives 91, and "... Chrome/100.0.4896.127 ..." gives 100.
        int ind = userAgent.indexOf("Chrome/") + 7;
        return Integer.parseInt(userAgent.substring(ind, userAgent.indexOf('.', ind)));
    }


    private void showAlertDialogForOldWebView() {
        // Only every N-th session, N taken from remote config
        int sessionCount = SharedPreferncesManager.getInt(SESSION_COUNT, 0);
        Logger.logmsg("web_view_alert", "Session count for this game is [%d]", sessionCount);

        int showEachWebDialogSession = RemoteConfigManger.getInstance().getShowWebDialogEachSession();
        Logger.logmsg("web_view_alert", "Remote config session count value is [%d]", showEachWebDialogSession);

        // With an interval of 3, sessions 3, 6 and 9 are checked while session 7 is not. An
        // interval of 0 throws ArithmeticException here.
        if ((sessionCount % showEachWebDialogSession) == 0) {
            Logger.logmsg("web_view_alert", "Logic decision is to show dialog if the web view version is low", showEachWebDialogSession);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int majorVersion = 0;
                    try {
                        // From API 26 the major version comes from the current WebView package
                        // name; earlier versions create a WebView and parse its user-agent string.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            PackageInfo webViewPackageInfo = WebView.getCurrentWebViewPackage();
                            majorVersion = getMajorVersionNumberFromName(webViewPackageInfo.versionName);
                            Logger.logmsg("web_view_alert", "For API 26 and above - Webview package version code is [%d]", majorVersion);
                        } else {
                            WebView webView = new WebView(getApplicationContext());
                            majorVersion = getMajorVersionNumberFromUserAgentString(webView.getSettings().getUserAgentString());
                            Logger.logmsg("web_view_alert", "For API 25 and below - Webview package version code is [%d]", majorVersion);
                        }
                    } catch (Exception e) {
                        Logger.logmsg("web_view_alert", "Could not get webview package info");
                    }

                    if (majorVersion != 0) {
                        Logger.logmsg("web_view_alert", "Webview package version code is [%d]", majorVersion);
                        // The threshold is inclusive, so version 91 still shows the prompt and 92
                        // does not.
                        if (majorVersion <= WEB_VIEW_VERSION_THRESHOLD) {

                            // Actually show the alert
                            AlertDialog.Builder alert = new AlertDialog.Builder(BubbleShooterOriginal.this)
                                    .setTitle("Update Android System WebView")
                                    .setMessage("The Android System WebView installed\n" + "on your device is out of date\n" + "and may cause the app to be unstable.\n" + "Update it now?")

                                    .setPositiveButton("SURE", new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            if (DialogInterface.BUTTON_POSITIVE == which) {
                                                try {

                                                    // The store app is tried first through market:, with
                                                    // the https page as the fallback when no app handles
                                                    // that scheme.
                                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + GOOGLE_ANDROID_WEBVIEW_PACKAGE_NAME)));

                                                } catch (ActivityNotFoundException anfe) {

                                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + GOOGLE_ANDROID_WEBVIEW_PACKAGE_NAME)));

                                                }
                                            }
                                        }

                                    }).setNegativeButton("NO", null).setIcon(R.drawable.ic_launcher).setCancelable(false);

                            // Because the dialog is not cancelable, it is closed only through SURE
                            // or NO; the null listener on NO simply dismisses it.
                            alert.show();

                            // The flag is written only after the dialog has been shown, and it
                            // records that the prompt appeared at least once.
                            SharedPreferncesManager.setBool(SHARED_PREF_KEY_SHOWN_ALERT_WEB_VIEW, true);
                        }
                    } else {
                        Logger.logmsg("web_view_alert", "webViewPackageInfo info is null");
                    }
                }
            });
        } else {
            Logger.logmsg("web_view_alert", "Logic decision is not to show dialog because it's not the right session number");
        }
    }
}
