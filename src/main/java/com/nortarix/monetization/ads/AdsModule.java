/*
 * Runs the ad lifecycle for one host activity, from setup through creating, loading and showing
 * ads to teardown. The constructor stores the activity, the bridge and the content view in static
 * fields, then starts MediationSelector initialization. initializeAds records the user's country
 * and initializes Google Mobile Ads, unless Max mediation or the Russia rule applies. It then
 * creates every ad object once and loads them. Each show request first passes
 * canShowAnyInterstitialAd and then goes to the static, exit or main interstitial. Every path that
 * shows nothing ends in dismissAndCallback, which tells the native side through
 * AdsCppManager.callBackAdFinished. Pause and resume are forwarded to IronSource, the banners and
 * the video ads.
 */
package com.nortarix.monetization.ads;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.nortarix.crosspromotion.CrossPromotion;
import com.nortarix.global_module.BridgeInterfaceHeader;
import com.nortarix.global_module.Logger;
import com.nortarix.global_module.remoteconfig.RemoteConfigDefaultValues;
import com.nortarix.global_module.remoteconfig.RemoteConfigManger;
import com.nortarix.monetization.R;
import com.nortarix.monetization.ads.mediators.AdMob.AdMobAppOpenManager;
import com.nortarix.monetization.ads.mediators.Interfaces.BannerInterface;
import com.nortarix.monetization.ads.mediators.Interfaces.InterstitialInterface;
import com.nortarix.monetization.ads.mediators.Interfaces.InterstitialListenerInterface;
import com.nortarix.monetization.ads.mediators.MediationSelector;
import com.ironsource.mediationsdk.IronSource;
import com.unity3d.ads.UnityAds;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Most shared state is static, including the activity, bridge, content view, premium flag and
 * country, so a second instance overwrites what the first one set.
 */
public class AdsModule {

    public static final String KEY_NON_PERSONALIZED_ADS = "npa";
    public static final String KEY_TAG_FOR_CHILDREN = "tag_children";
    public static final String KEY_TAG_FOR_IS_LOCATION_IN_EAA = "is_location_in_EAA";
    /**
     * The value is in milliseconds, so 20000 means 20 seconds.
     */
    public static final long DELAY_MILLIS_ON_LOAD_FAIL = 20000;
    /**
     * Created lazily by getNetWorkStateBoolean. It reads false until onNetWorkConnected is called.
     */
    private static AtomicBoolean mHasInternetConnection;
    public static BridgeInterfaceHeader sBridge;
    /**
     * The main interstitial's adOpened passes this view to the pre-interstitial layer.
     * dismissAndCallback also uses it to delay the finished callback; when the view is null the
     * callback runs at once.
     */
    public static ViewGroup sActivityContentView;
    public static boolean sIsCocosLoaded = false;
    /**
     * When true, canShowAnyInterstitialAd refuses every interstitial and no app open manager is
     * created. On Android 10 and above it also stops the inactive interstitial on resume.
     */
    public static boolean sIsPremium = false;
    public static boolean sShouldCallVideoAvailable = false;
    public static boolean sBannerMarginsON = false;
    /**
     * Stays null until the first onPause. While it is null, showInactiveInter does nothing.
     */
    private Date mTimeThatGoOnPause;
    /**
     * Starts as a placeholder set in the constructor. Each call to getUnityAdsVersion replaces it
     * with the SDK's reported version.
     */
    private static String sUnityAdsVersion;
    /**
     * Replaced with the current time each time onInterstitialShown runs.
     */
    private static Date mTimeInLastInterstitial;
    /**
     * Together with the next constant, this request code makes onActivityResult send the
     * ad-finished callback.
     */
    public static final int ACTIVITY_NATIVE_SESSION_AD_REQUEST_CODE = 5466;
    public static final int ACTIVITY_NATIVE_INTERSTITIAL_REQUEST_CODE = 562;

    /**
     * Keeps the average download speed.
     */
    public static final String LAST_AVERAGE_DOWN_SPEED = "last_average_down_spped";
    /**
     * The value is in milliseconds, so 10000 means 10 seconds.
     */
    public static final long PRE_INTERSTITIAL_CONFIG_FETCH_TIME_OUT = 10000;

    private boolean mPopUpIsShowing;
    /**
     * Created on first use by getInterstitialPreLayer. Keep all access going through that getter.
     */
    private InterstitialPreLayer mPreInterstitialLayer;

    /**
     * The order matters here. sBridge must be assigned before setNativeAdsEnabled, because that
     * method reads shared preferences through the bridge. The fields must be set before the
     * selector is built, because the selector receives this instance.
     */
    public AdsModule(Activity activity, ViewGroup activityContentView, BridgeInterfaceHeader bridge) {

        _activity = activity;
        sBridge = bridge;
        mTimeThatGoOnPause = null;
        sUnityAdsVersion = "3.0.0";

        setNativeAdsEnabled();
        sActivityContentView = activityContentView;
        /** creates the mediation selector obj */
        mMediationSelector = new MediationSelector(this);
        mMediationSelector.startInitialization();
    }

    /**
     * Three gates must all pass for the app open manager to be created: API level 29 (Android 10)
     * or higher, the remote config flag, and a non-premium user. If any gate fails,
     * mAdsOpenManager stays null; loadAppOpenAd and onResume both check for that. The remote flag
     * is read before the version check, even on older devices.
     */
    private void createAppOpenAdIfNeeded(final AdsModule adsModule)
    {
        boolean isOpenInFireBase = RemoteConfigManger.getInstance().isAppOpenIsActiveOnRemote();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // App open Ad supported only in 10 and above
            Logger.logmsg("nortarix_app_open_ad", "Android version is below 10. App open is not supported");
        } else {
            Logger.logmsg("nortarix_app_open_ad", "Android version is equal or above 10. App open is supported");

            if (! isOpenInFireBase) {
                Logger.logmsg("nortarix_app_open_ad", "Firebase value for app open is [%b]", false);
            } else {
                Logger.logmsg("nortarix_app_open_ad", "Firebase value for app open is [%b]", true);

                if (sIsPremium) {
                    Logger.logmsg("nortarix_app_open_ad", "User is premium. not creating add");
                } else {
                    Logger.logmsg("nortarix_app_open_ad", "User is not premium. creating ad and");
                    mAdsOpenManager = new AdMobAppOpenManager(_activity, adsModule);
                }
            }
        }
    }

    /**
     * Destruction runs in a posted UI-thread runnable. The try/catch only covers posting it, not
     * exceptions thrown later inside run. Each banner is destroyed and then set to null, so the
     * null checks in onPause, onResume and removeBanner skip it afterwards.
     */
    private void destroyBanner(final Activity activity) {
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (mAdMobBanner != null) {
                        mAdMobBanner.destroy(activity);
                        mAdMobBanner = null;
                    }

                    if (mIronSourceBanner != null) {
                        mIronSourceBanner.destroy(activity);
                        mIronSourceBanner = null;
                    }

                    if (mSelectedBanner != null) {
                        mSelectedBanner.destroy(activity);
                        mSelectedBanner = null;
                    }
                }
            });
        }
        catch (NullPointerException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Destroys the selected, IronSource, MoPub and AdMob interstitial fields, but does not null
     * them. A NullPointerException stops the sequence where it happens, and the exception is
     * swallowed.
     */
    private void destroyInterstitial(Activity activity) {
        try {
            if (mSelectedInterstitial != null) {
                mSelectedInterstitial.destroy();
            }
            if (mIronSourceInterstitial != null) {
                mIronSourceInterstitial.destroy();
            }
            if (mMoPubInterstitial != null) {
                mMoPubInterstitial.destroy();
            }
            if (mAdMobInterstitial != null) {
                mAdMobInterstitial.destroy();
            }
        }
        catch (NullPointerException e)
        {
            // eat
        }
    }

    /**
     * Two steps run in order. First the pre-interstitial layer is dismissed on the UI thread.
     * Then, 200 ms later and posted through the content view, the native side is told the ad
     * finished, which normally lets the dismissal run first. Both runnables hold LOCK. With no
     * content view, or if posting throws, the callback fires at once.
     */
    private void dismissAndCallback() {

        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                synchronized (LOCK) {
                    getInterstitialPreLayer().dismissPreInterstitial();
                }
            }
        });

        try {
            if (sActivityContentView != null) {
                sActivityContentView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (LOCK) {
                            AdsCppManager.callBackAdFinished();
                        }
                    }
                }, 200);
            } else {
                AdsCppManager.callBackAdFinished();
            }
        } catch (Exception e) {
            AdsCppManager.callBackAdFinished();
        }
    }

    /**
     * Strips the "Mediation" and "Adapter" substrings (case-sensitive), splits on dots and returns
     * the last segment. For example, "a.b.FooMediationAdapter" becomes "a.b.Foo" and returns
     * "Foo". A null or empty name returns "COULD NOT RESOLVE", and so does a name made only of
     * dots, because split drops trailing empty strings.
     */
    private String getAdNetworkNameFromAdapterClass(final String adapterClassName) {
        String adNetwork = "COULD NOT RESOLVE";

        if (TextUtils.isEmpty(adapterClassName)) {
            return adNetwork;
        }

        String[] adapterArray = adapterClassName.replace("Mediation", "").replace("Adapter", "").split("[.]");

        if (adapterArray == null) {
            return adNetwork;
        }

        int length = adapterArray.length;
        if (length == 0) {
            return adNetwork;
        }

        length--;

        return adapterArray[length];
    }

    /**
     * Builds one listener per interstitial, capturing that interstitial. This lets load events
     * stamp the right object's load time and lets exit-interstitial events be logged under their
     * own tag.
     */
    private InterstitialListenerInterface getInterstitialListener(final InterstitialInterface interstitial) {
        return new InterstitialListenerInterface() {
            @Override
            public void msg(String message) {

                // This is a case-sensitive substring test on the SDK message text. Any message
                // containing "Loaded" counts as a load.
                if (message.contains("Loaded")) {
                    interstitial.setLoadTime(System.currentTimeMillis());
                    Logger.logmsg(TAG_AD_INTERSTITIAL_CONSISTENCY,
                            "Interstitial %s was loaded", interstitial.getClass().getSimpleName());
                }

                if (interstitial == mInterExit) {
                    if (message.contains("Loaded")) {
                        Logger.logmsg(Logger.INTER_EXIT, "Inter exit loaded");
                    }
                }

                Logger.logmsg("IlyonQaLogs>>>>", message);
            }

            @Override
            public void callbackAndDismiss() {
                dismissAndCallback();
            }

            @Override
            public void adOpened()
            {
                // This shows the layer with mSelectedInterstitial, not with the captured
                // interstitial. The same object is passed whichever interstitial opened.
                getInterstitialPreLayer().showPreInterstitial(sActivityContentView, AdsModule.this.mSelectedInterstitial);
            }

            @Override
            public void adClicked()
            {
                FireBaseAnalytics
                        .reportFireBaseRegularAdEvent(AdType.INTERSTITIAL,AdEvents.INTERSTITIAL_TAP);
            }

            @Override
            public void onAdFailedToLoad(String s, Mediators mediators) {
                if (interstitial == mInterExit) {
                    Logger.logmsg(Logger.INTER_EXIT, "Inter exit failed to load");
                }
            }
        };
    }

    /**
     * Created on first call, so hasInternet reports false until a connect event arrives.
     */
    private static AtomicBoolean getNetWorkStateBoolean() {
        if (mHasInternetConnection == null) {
            mHasInternetConnection = new AtomicBoolean();
        }

        return mHasInternetConnection;
    }

    private InterstitialPreLayer getInterstitialPreLayer()
    {
        if (mPreInterstitialLayer == null)
        {
            mPreInterstitialLayer = new InterstitialPreLayer();
        }
        return mPreInterstitialLayer;
    }

    @NonNull
    private String[] getTagsForAllInters() {
        return new String[]{TAG_AD_MOB_INTERSTITIALS,
                Logger.INTER_STATIC,
                Logger.INTER_EXIT,
                TAG_MEDIATOR_LOAD_FAIL_MONITOR,
                TAG_INTER_ON_START};
    }

    /**
     * Asks the Unity Ads SDK each time and caches the answer in the static field.
     */
    public static String getUnityAdsVersion() {
        sUnityAdsVersion = UnityAds.getVersion();
        return sUnityAdsVersion;
    }

    /**
     * The show time is recorded before show() here, whereas the main path records it after show().
     * A null exit interstitial still sends the finished callback, so the native side is not left
     * waiting.
     */
    private void handleShowInterstitialExit()
    {
        if (mInterExit != null) {
            Logger.logmsg(Logger.INTER_EXIT, "AdsModule calling exit interstitial to show itself");
            onInterstitialShown();
            mInterExit.show();
        } else {
            Logger.logmsg(Logger.INTER_EXIT,
                    "AdsModule tried calling exit interstitial to show itself but the object is null");
            dismissAndCallback();
        }
    }

    /**
     * With no selected interstitial, this falls back to dismissAndCallback so the caller always
     * gets the finished callback.
     */
    private void handleShowInterstitialMain()
    {
        if (mSelectedInterstitial != null) {
            Logger.logmsg(TAG_AD_MOB_INTERSTITIALS, "AdsModule calling interstitial to show itself");
            mSelectedInterstitial.show();
            onInterstitialShown();
        } else {
            Logger.logmsg(TAG_AD_MOB_INTERSTITIALS, "AdsModule tried calling interstitial to show itself but the object is null");
            dismissAndCallback();
        }
    }

    /**
     * Returns the last known network connection state
     * @return true if connected, false otherwise
     */
    public static boolean hasInternet() {
        return getNetWorkStateBoolean().get();
    }

    /**
     * Checks to see if a video ad provider has a ready ad to be shown
     * @return true if a rewarded video is loaded, false otherwise
     */
    public static boolean hasVideoAd() {
        return VideoAds.canShow();
    }

    /**
     * Returns true only for a non-empty country that lowercases to "ru". For example, "RU" gives
     * true, while "rus", "" and null give false. mUseCountry is static and set by initializeAds,
     * so this returns false before that call.
     */
    public static boolean isInRussia() {

        boolean useCountryIsEmpty = TextUtils.isEmpty(mUseCountry);
        boolean localeMatches = !useCountryIsEmpty && "ru".contentEquals(mUseCountry.toLowerCase());
        return !useCountryIsEmpty && localeMatches;
    }

    /**
     * This must run after createAds. mVideoAds.load() is called without a null check, and
     * createRewardedVideo is what assigns mVideoAds.
     */
    private void loadAllAds()
    {
        loadRewardedInterstitialIfNeeded();
        loadInterstitialAd();
        mVideoAds.load();
        loadInterstitialOnExitIfNeeded();
        loadAppOpenAd();
    }

    private void loadAppOpenAd() {
        if (mAdsOpenManager != null) {
            mAdsOpenManager.fetchAd();
        }
    }

    /**
     * A reload happens only when the remote expiration flag is on and the selected interstitial is
     * both loaded and expired. An interstitial that is not loaded is not reloaded here, whatever
     * the method name says.
     */
    private void loadInterstitialIfExpiredOrNotLoaded()
    {
        if (RemoteConfigManger.getInstance().isExpirationForInterstitialsActive()) {
            if (mSelectedInterstitial != null) {
                boolean isExpired = mSelectedInterstitial.isExpired();
                Logger.logmsg(TAG_AD_INTERSTITIAL_CONSISTENCY,
                        "Interstitial [%s] isExpired=[%b]", mSelectedInterstitial.getClass().getSimpleName(), isExpired);
            } else {
                Logger.logmsg(TAG_AD_INTERSTITIAL_CONSISTENCY, "Interstitial is null");
            }

            if ((mSelectedInterstitial != null) && mSelectedInterstitial.isLoaded() && mSelectedInterstitial.isExpired()) {
                Logger.logmsg(TAG_AD_INTERSTITIAL_CONSISTENCY,
                        "Loading interstitial [%s] isExpired=[%b] isLoaded=[%b]",
                        mSelectedInterstitial.getClass().getSimpleName(),
                        mSelectedInterstitial.isExpired(),
                        mSelectedInterstitial.isLoaded());
                mSelectedInterstitial.load();
            }
        }
    }

    /**
     * Gated on the same remote flag as createInterOnExit, which is where mInterExit is created.
     */
    private void loadInterstitialOnExitIfNeeded()
    {
        Logger.logmsg(Logger.INTER_EXIT, "Got a msg to Load inter exit");

        boolean isLoadingOnExit = RemoteConfigManger.getInstance()
                .shouldShowInterstitialOnExit();

        if (isLoadingOnExit) {
            Logger.logmsg(Logger.INTER_EXIT, "Inter on exit is active in FB");
            Logger.logmsg(Logger.INTER_EXIT, "Loading inter exit with ad unit id [%s]");
            mInterExit.load();
        } else {
            Logger.logmsg(Logger.INTER_EXIT, "Want to load inter exit but firebase value is false");
        }
    }

    /**
     * Gated on the same remote flag as createRewardedInterstitial, so loading only happens when
     * creation did.
     */
    private void loadRewardedInterstitialIfNeeded()
    {
        boolean isActiveForLoad = RemoteConfigManger.getInstance()
                .shouldUseInterstitialInsteadOfRvWhenNoFill();

        Logger.logmsg(InterstitialInsteadVideoManager.class, InterstitialInsteadVideoManager.getLogTagsList(),
                "Is inter instead rv from Remote Config = [%b]", isActiveForLoad);

        if (isActiveForLoad) {
            InterstitialInsteadVideoManager.loadVideoInterstitial();
        } else {
            Logger.logmsg(InterstitialInsteadVideoManager.class, InterstitialInsteadVideoManager.getLogTagsList(),
                    "Not loading rewarded interstitial");
        }
    }

    /**
     * Called on every successful show path, for static, exit and main interstitials. It records
     * the time and tells CrossPromotion that a full-screen ad opened.
     */
    private void onInterstitialShown() {
        mTimeInLastInterstitial = new Date();
        CrossPromotion.nativeOpened();
    }

    /**
     * Together with onNetWorkDisconnected, this updates the shared flag that hasInternet reads.
     * Both are static so they work without an instance.
     */
    public static void onNetWorkConnected() {
        getNetWorkStateBoolean().set(true);
    }

    public static void onNetWorkDisconnected() {
        getNetWorkStateBoolean().set(false);
    }

    /**
     * Compares whole seconds since the last onPause with the remote cooldown, using a strict
     * greater-than. For example, a 90 s pause against a 60 s cooldown shows the main interstitial,
     * while exactly 60 s does not. Integer truncation means 60.9 s counts as 60.
     */
    private void showInactiveInter(final Activity activity) {
        if (mTimeThatGoOnPause != null) {
            long timeDiff = (new Date()).getTime() - mTimeThatGoOnPause.getTime();
            long timeSecond = TimeUnit.MILLISECONDS.toSeconds(timeDiff);
            long inactiveInterstitialTimerValue = RemoteConfigManger.getInstance()
                    .getInactiveInterstitialCoolDown();

            if (timeSecond > inactiveInterstitialTimerValue) {
                showInterstitialAd(false);
            } else {
                Logger.logmsg("inactive ad", "inactive time limit didn't pass");
            }
        }
    }

    /**
     * Does nothing unless remote config enables inactive interstitials. The check runs 200 ms
     * later on the Looper of the thread that calls this method.
     */
    private void showInactiveInterOnResume(final Activity activity) {
        if (RemoteConfigManger.getInstance().isInactiveInterstitialEnabled()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showInactiveInter(activity);
                }
            }, 200);
        }
    }

    /**
     * Always returns false, so showInterstitialAd never takes its offline branch.
     */
    private boolean shouldShowOfflineInterstitial() {
        return false;
    }

    public boolean shouldBanCpOnSessionStart() {
        return false;
    }

    public void showNativeAdOnSessionStart() {
    }

    /**
     * compareAndSet makes the body run once per instance, even though both the Mobile Ads
     * completion callback and the Russia path call it. Rewarded video is created before
     * interstitials, and the app open manager before banners.
     */
    public void createAds()
    {
        if (mHasCreatedAds.compareAndSet(false, true)) {
            Logger.logmsg(TAG_AD_MOB_INTERSTITIALS, "Creating ads");
            createRewardedVideo();
            createAppOpenAdIfNeeded(this);
            createRewardedInterstitial();
            createInterstitialAds();
            createBanner();
            createMiscAds();
        }
    }

    private void showNativeAdForInterstitial()
    {
    }

    /**
     * Reuses the main interstitial path with isStatic false.
     */
    public void cppCalledMoreGamesInter() {
        showInterstitialAd(false);

    }

    /**
     * Built only once. Later calls just log.
     */
    public void createRewardedVideo()
    {
        Logger.logmsg(TAG_REWARDED_VIDEO, "Creating rv object");
        if (mVideoAds == null) {
            mVideoAds = new VideoAds(mMediationSelector, isMaxMediation());
        }
    }


    /**
     * Before a banner exists, this returns the smart banner height in pixels for the activity, so
     * layout can reserve the right space.
     */
    public int getBannerHeight()
    {
        if (mSelectedBanner == null) {// banner smart is default
            return AdSize.SMART_BANNER.getHeightInPixels(_activity);
        } else {
            return mSelectedBanner.getHeight();
        }
    }

    public InterstitialInterface getInterOnExit() {
        return mInterExit;
    }

    /**
     * There are three outcomes. Without Max and outside Russia, Mobile Ads initializes and
     * creation and loading run in its completion callback. In Russia, creation and loading run at
     * once with no Mobile Ads initialization, even when Max is on. With Max outside Russia,
     * nothing happens here.
     */
    public void initializeAds(final String useCountry) {

        mUseCountry = useCountry;
        boolean isInRussia = isInRussia();

        if (!isMaxMediation() && !isInRussia) {

            mMediationSelector.setMediatorPriority();

            Logger.logmsg(TAG_NORTARIX_ADMOB_INIT, "Staring ADMOB Ads initialization");
            MobileAds.initialize(_activity, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {

                    Logger.logmsg(TAG_NORTARIX_ADMOB_INIT, "initializeAds ADMOB completed");

                    // Print the name and description of every adapter that was initialized.
                    // and the latency of a loading ad with the adapter.
                    Map<String, AdapterStatus> statusMap =
                            initializationStatus.getAdapterStatusMap();

                    // Logs each adapter under its short network name. A missing status prints
                    // "Unknown" for every field.
                    if (!statusMap.isEmpty()) {

                        for (String adapterClass : statusMap.keySet()) {
                            AdapterStatus adapterStatus = statusMap.get(adapterClass);
                            Logger.logmsg(TAG_NORTARIX_ADMOB_INIT,
                                    "Adapter name: [%s], Description: [%s], Latency: [%s], Initialization state: [%s]",
                                    getAdNetworkNameFromAdapterClass(adapterClass),
                                    adapterStatus != null ? adapterStatus.getDescription() : "Unknown",
                                    adapterStatus != null ? adapterStatus.getLatency() : "Unknown",
                                    adapterStatus != null ? adapterStatus.getInitializationState().name() : "Unknown");
                        }
                    }

                    // Ads are created first, because loadAllAds uses the objects that createAds
                    // builds.
                    createAds();
                    loadAllAds();
                }
            });
        } else if (isInRussia) {
            createAds();
            loadAllAds();
        }
    }

    private void createMiscAds()
    {
        // NOP
    }

    private void createNativeAds()
    {
       //NOP
    }

    /**
     * When the remote flag is off, no video interstitial exists, and
     * loadRewardedInterstitialIfNeeded skips loading it under the same flag.
     */
    private void createRewardedInterstitial() {

        boolean isUsingRewardedInterstitialOnNoFill =
                RemoteConfigManger.getInstance()
                        .shouldUseInterstitialInsteadOfRvWhenNoFill();

        if (isUsingRewardedInterstitialOnNoFill) {
            Logger.logmsg("rewarded_interstitial",
                    "Rewarded inter when no fill for rv is active in Firebase, Creating object");
            InterstitialInsteadVideoManager.createVideoInterstitial();
        } else {
            Logger.logmsg("rewarded_interstitial",
                    "Rewarded inter when no fill for rv is not active in Firebase");
        }
    }

    /**
     * Built once through the interstitial mediator and marked static, so
     * handleShowInterstitialStatic can show it. When the remote flag is off, it stays null and
     * static show requests end in dismissAndCallback.
     */
    private void createStaticInterstitial()
    {
        Logger.logmsg(Logger.INTER_STATIC,  "Got a call to create static interstitial");

        boolean isStaticInterstitialActive =
                RemoteConfigManger.getInstance().isInterstitialOnStartActive();

        if (isStaticInterstitialActive) {
            Logger.logmsg(Logger.INTER_STATIC, "Static interstitial is active in firebase, creating static inter");

            if (mInterStatic == null) {
                mInterStatic = mMediationSelector.getInterstitial(MediationSelector.InterstitialMediator);
                mInterStatic.create();
                mInterStatic.setListener(getInterstitialListener(mInterStatic));
                mInterStatic.setIsStatic(true);
            }
        } else {
            Logger.logmsg(Logger.INTER_STATIC, "Static interstitial is not active in firebase");
        }
    }

    private void launchNativeAdActivity(final int requestCode) {
    }

    public boolean onBackPressed() {
        return false;
    }

    /**
     * Only the two native-ad request codes trigger the finished callback. Every other code is
     * ignored.
     */
    public void onActivityResult(int requestCode) {

        boolean sessionAdOrInterstitialClosed = ((ACTIVITY_NATIVE_INTERSTITIAL_REQUEST_CODE == requestCode) ||
                (ACTIVITY_NATIVE_SESSION_AD_REQUEST_CODE == requestCode));

        if (sessionAdOrInterstitialClosed) {
            AdsCppManager.callBackAdFinished();
        }
    }

    /**
     * With no static interstitial, this sends the finished callback instead of showing anything.
     */
    private void handleShowInterstitialStatic() {
        if (mInterStatic != null) {
            onInterstitialShown();
            mInterStatic.show();
        } else {
            dismissAndCallback();
        }
    }

    private boolean needToShowNativeInterstitial() {
        return false;
    }

    public void onCreate() {
    }

    /**
     * compareAndSet from true to false makes teardown run once per live period. onResume sets the
     * flag back to true. A call before any onResume finds it false and does nothing.
     */
    public void onDestroy(Activity activity) {
        if (mActivityIsLive.compareAndSet(true, false)) {

            Logger.logmsg(AdsModule.class, OFFLINE_ADS_TAG_LIST, "AdsModule OnDestroy");
            destroyBanner(activity);
            destroyInterstitial(activity);

            if (mVideoAds != null) {
                mVideoAds.onDestroy(activity);
            }
        }
    }

    /**
     * IronSource's pause is posted to the UI thread. The pause time recorded here is what
     * showInactiveInter measures against.
     */
    public void onPause(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IronSource.onPause(activity);
            }
        });

        mTimeThatGoOnPause = new Date();

        if (mSelectedBanner != null) {
            mSelectedBanner.onPause(activity);
        }
        if (mAdMobBanner != null) {
            mAdMobBanner.onPause(activity);
        }
        if (mIronSourceBanner != null) {
            mIronSourceBanner.onPause(activity);
        }
        if (mVideoAds != null) {
            mVideoAds.onPause(activity);
        }
    }

    /**
     * Marks the activity live, which lets onDestroy run teardown. It then resumes IronSource,
     * reloads an expired interstitial, may schedule the inactive interstitial, and resumes banners
     * and video.
     */
    public void onResume(final Activity activity) {
        mActivityIsLive.set(true);

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IronSource.onResume(activity); //Resume call
            }
        });

        // This only decides whether to call the reload check. That method also requires the remote
        // flag and a loaded interstitial.
        boolean isInterExpired = (mSelectedInterstitial != null) && mSelectedInterstitial.isExpired();
        Logger.logmsg(TAG_AD_INTERSTITIAL_CONSISTENCY,
                "Interstitial [%s] isExpired=[%b]",
                mSelectedInterstitial != null ? mSelectedInterstitial.getClass().getSimpleName() : "null",
                isInterExpired);

        if (isInterExpired) {
            loadInterstitialIfExpiredOrNotLoaded();
        }

        // Below Android 10 the inactive interstitial is always scheduled. From 10 up, it needs an
        // app open manager with no ad ready and a non-premium user, so no manager means no
        // inactive interstitial.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            showInactiveInterOnResume(activity);
        } else {
            if (mAdsOpenManager != null && ! mAdsOpenManager.isAdAvailable() && ! sIsPremium) {
                showInactiveInterOnResume(_activity);
            }
        }

        if (mSelectedBanner != null) {
            mSelectedBanner.onResume(activity);
        }

        if (mAdMobBanner != null) {
            mAdMobBanner.onResume(activity);
        }

        if (mIronSourceBanner != null) {
            mIronSourceBanner.onResume(activity);
        }

        if (mVideoAds != null) {
            mVideoAds.onResume(activity);
        }
    }

    public void onRestart() {
    }

    public void onStart(final Activity activity) {

    }

    public void onStop(Activity activity) {

    }

    public void refreshBanner() {
        if (mSelectedBanner != null) {
            mSelectedBanner.refresh();
        }
    }

    /**
     * Removes banners from the stored static activity, not from a passed one.
     */
    public void removeBanner() {

        if (mAdMobBanner != null) {
            mAdMobBanner.remove(_activity);
        }

        if (mIronSourceBanner != null) {
            mIronSourceBanner.remove(_activity);
        }

        if (mSelectedBanner != null) {
            mSelectedBanner.remove(_activity);
        }
    }

    public void showBanner()
    {
        if (isMaxMediation()) {
            if (mSelectedBanner == null) {
                mSelectedBanner.create();
            }

            mSelectedBanner.show();
        } else {
            // Without Max mediation the banner is created on demand.
            if (mSelectedBanner == null) {
                createBanner();
            }

            // createBanner leaves it null when the selector has no banner for the mediator.
            if (mSelectedBanner != null) {
                mSelectedBanner.show();
            }
        }
    }

    /**
     * The argument becomes isExit, and isStatic is always false. When the remote flag is off, the
     * native side still receives the finished callback.
     */
    public void showExitFullScreenAdPopup(boolean on) {

        boolean isShownOnExit = RemoteConfigManger.getInstance()
                .shouldShowInterstitialOnExit();

        if (isShownOnExit) {
            Logger.logmsg(Logger.INTER_EXIT, "Java wants to show exit on inter. Firebase value is true.");
            showInterstitialAd(on, false);
        } else {
            Logger.logmsg(Logger.INTER_EXIT, "Want to show inter on exit but firebase value os false");
            dismissAndCallback();
        }
    }

    /**
     * The single-argument overload always passes isExit = false and forwards its argument as
     * isStatic.
     */
    public void showInterstitialAd(boolean isStatic) {
        showInterstitialAd(false, isStatic);
    }

    /**
     * The gate comes first, and a refusal sends the finished callback. The offer-wall, native and
     * offline checks are fixed at true, false and false, so routing depends only on the flags, and
     * isStatic wins. For example, isExit=true with isStatic=true shows the static interstitial.
     */
    public void showInterstitialAd(boolean isExit, boolean isStatic) {
        Logger.logmsg(getTagsForAllInters(),
                "Java invoking show interstitial is static [%b]. is exit [%b]", isStatic, isExit);

        if (!canShowAnyInterstitialAd()) {
            dismissAndCallback();
            return;
        }

        if (shouldShowInterAfterOfferWall()) {
            if (needToShowNativeInterstitial()) {

            } else {
                if (shouldShowOfflineInterstitial()) {

                } else {
                    if (isStatic) {
                        handleShowInterstitialStatic();
                    } else if (isExit) {
                        handleShowInterstitialExit();
                    } else {
                        handleShowInterstitialMain();
                    }
                }
            }
        }
    }

    private void initNativeAds() {

    }

    /**
     * Refuses when the activity is missing, finishing or destroyed, when the user is premium, or
     * when cross promotion is open. Each refusal is logged under all interstitial tags.
     */
    private boolean canShowAnyInterstitialAd() {
        if ((_activity == null) || _activity.isFinishing() || _activity.isDestroyed()) {
            Logger.logmsg(getTagsForAllInters(),
                    "Activity is invalid can't show any interstitial");
            return false;
        }

        if (sIsPremium) {
            Logger.logmsg(getTagsForAllInters(), "User is premium aborting interstitial show");
            return false;
        }

        if (CrossPromotion.isCPOpened) {
            Logger.logmsg(getTagsForAllInters(), "Cp is opened aborting interstitial show");
            return false;
        }

        return true;
    }

    /**
     * Without Max, the banner is created once. In Russia it comes from IronSource, otherwise from
     * the configured banner mediator. A null result from the selector is left null.
     */
    private void createBanner()
    {
        if (!isMaxMediation()) {
            if (mSelectedBanner == null) {

                if (AdsModule.isInRussia()) {
                    mSelectedBanner = mMediationSelector.getBanner(Mediators.IronSource);
                } else {
                    mSelectedBanner = mMediationSelector.getBanner(MediationSelector.BannerMediator);
                }

                if (mSelectedBanner != null) {
                    mSelectedBanner.create();
                }
            }
        } else {
            mSelectedBanner.create();
        }
    }

    public boolean getIsShouldCallVideoAvailable() {
        return sShouldCallVideoAvailable;
    }

    /**
     * The main interstitial is created before the exit and static ones. Only the main one is
     * created on the UI thread.
     */
    private void createInterstitialAds()
    {
        createInterstitial();
        createInterOnExit();
        createStaticInterstitial();
    }

    /**
     * Built once through the interstitial mediator, using the dedicated exit ad unit string
     * resource, and given its own listener.
     */
    private void createInterOnExit() {

        Logger.logmsg(Logger.INTER_EXIT, "Got a call to create interstitial on exit");

        boolean isActiveForExit = RemoteConfigManger.getInstance()
                .shouldShowInterstitialOnExit();

        Logger.logmsg(Logger.INTER_EXIT, "Interstitial on exit active in FireBase = [%b]",
                isActiveForExit );

        if (isActiveForExit) {
            if (mInterExit == null) {
                mInterExit = mMediationSelector.getInterstitial(MediationSelector.InterstitialMediator);
                mInterExit.create(R.string.admob_interstitial_exit_id);
                mInterExit.setListener(getInterstitialListener(mInterExit));

                Logger.logmsg(Logger.INTER_EXIT, "Creating interstitial on exit with ad unit id [%s]",
                        _activity.getString(R.string.admob_interstitial_exit_id));
            }
        } else {
            Logger.logmsg(Logger.INTER_EXIT, "Not creating interstitial on exit");
        }
    }

    /**
     * The assignment happens in a UI-thread runnable, so mSelectedInterstitial is set
     * asynchronously. If createAds runs off the UI thread, loadInterstitialAd may still find it
     * null and skip loading.
     */
    private void createInterstitial()
    {
        Logger.logmsg("Nortarix_Huawei_interstitial", "createInterstitial start");

        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (! isMaxMediation()) {

                    if (isInRussia())
                    {
                        mSelectedInterstitial =
                                mMediationSelector.getInterstitial(Mediators.IronSource);
                    } else {
                        mSelectedInterstitial =
                                mMediationSelector.getInterstitial(MediationSelector.InterstitialMediator);
                    }
                }

                mSelectedInterstitial.create();
                mSelectedInterstitial.setListener(getInterstitialListener(mSelectedInterstitial));

                Logger.logmsg("Nortarix_Huawei_interstitial",
                        "createInterstitial method when no waterfall. Selected interstitial is [%s]",
                        mSelectedInterstitial.getClass().getSimpleName());
            }
        });
    }

    private boolean shouldShowInterAfterOfferWall()
    {
        return true;
    }

    //Load
    public void loadInterstitialAd() {

        try
        {
            if (mSelectedInterstitial != null)
            {
                mSelectedInterstitial.load();
            }
        } catch (IllegalStateException e)
        {
            Logger.logmsg("interstitial ad", "Crash in loadInterstitialAd 1");
        } catch (Exception e)
        {
            Logger.logmsg("interstitial ad", "Crash in loadInterstitialAd 2");
        }
    }

    public boolean isBannerAdLoaded() {
        return  mSelectedBanner != null && mSelectedBanner.isLoaded();
    }

    public boolean isMaxMediation() {
        return misMaxMediation;
    }

    public InterstitialInterface getSelectedInterstitial() {
        return mSelectedInterstitial;
    }

    /**
     * Uses the stored preference through RemoteConfigManger only when shared preferences contain
     * "use_native_ads". A null bridge, null preferences or a missing key all fall back to the
     * default.
     */
    public void setNativeAdsEnabled() {

        if (sBridge != null && sBridge.getSharedPreferncesInstance() != null) {

            if (sBridge.getSharedPreferncesInstance().contains("use_native_ads")) {
                AppConfig.ENABLE_NATIVE_ADS = RemoteConfigManger.getInstance().sharedPreferenceValuesAsBoolean(
                        "use_native_ads", RemoteConfigDefaultValues.Ads.USE_NATIVE_ADS);
            } else {
                AppConfig.ENABLE_NATIVE_ADS = RemoteConfigDefaultValues.Ads.USE_NATIVE_ADS;
            }
        } else {
            AppConfig.ENABLE_NATIVE_ADS = RemoteConfigDefaultValues.Ads.USE_NATIVE_ADS;
        }
    }

    public void setIsCocosLoaded(boolean isCocosLoaded) {
        sIsCocosLoaded = isCocosLoaded;
    }

    public void setIsPremium(boolean isPremium) {
        sIsPremium = isPremium;
    }

    public enum SelectorAdType {
        Banner,
        Interstitial,
        RewardedVideo,
        None
    }
    public enum InitializerAdType {
        Banner,
        Interstitial,
        RewardedVideo,
        Other
    }

    /**
     * The Russia paths of createBanner and createInterstitial pass IronSource from this enum
     * directly to the selector.
     */
    public enum Mediators {
        AdMob,
        MoPub,
        IronSource,
        Max,
        None
    }

    private static final String TAG_AD_MOB_INTERSTITIALS = "AdMobAds";
    private static final String TAG_REWARDED_VIDEO = "Rewarded_Videos";
    private static final String TAG_INTER_ON_START = "nortarix_inter_on_start";
    private static final String TAG_MEDIATOR_LOAD_FAIL_MONITOR = "MediatorIRSO";

    /**
     * Used as the log tags for onDestroy.
     */
    private static final String[] OFFLINE_ADS_TAG_LIST = {"offline_ads", "activity_life_cycle"};
    private static final String TAG_NORTARIX_ADMOB_INIT = "nortarix_admob_init";

    private static final String TAG_AD_INTERSTITIAL_CONSISTENCY = "nortarix_ad_cons";

    private MediationSelector mMediationSelector;
    /**
     * Public and static, so the most recently constructed module's activity is the one used by
     * every instance.
     */
    public static Activity _activity;
    public VideoAds mVideoAds = null;
    private BannerInterface mAdMobBanner;
    private BannerInterface mIronSourceBanner;
    private InterstitialInterface mAdMobInterstitial;
    private InterstitialInterface mIronSourceInterstitial;
    private InterstitialInterface mMoPubInterstitial;
    /**
     * The main interstitial. Showing, reloading, the pre-interstitial layer and onResume's expiry
     * check all use this field.
     */
    private InterstitialInterface mSelectedInterstitial;
    /**
     * Shown, refreshed, removed and paused through this field. Its height overrides the smart
     * banner default.
     */
    private BannerInterface mSelectedBanner;
    private InterstitialInterface mInterStatic;
    /**
     * Non-null only when the remote exit flag was on when createInterOnExit ran.
     */
    private InterstitialInterface mInterExit;
    private AdMobAppOpenManager mAdsOpenManager;
    private boolean misMaxMediation;
    /**
     * Static, and set only by initializeAds. isInRussia reads it.
     */
    private static String mUseCountry;
    private static boolean mHasShownOnSessionStart;

    private Object LOCK_ADS_AI = new Object();
    private Object LOCK_DESTROY = new Object();
    /**
     * Held by both dismissAndCallback runnables, so the layer dismissal and the finished callback
     * never run at the same time.
     */
    private final Object LOCK = new Object();
    /**
     * Set to true in onResume and switched to false once in onDestroy, so teardown runs once per
     * resume.
     */
    private AtomicBoolean mActivityIsLive = new AtomicBoolean(false);
    /**
     * Guards createAds so that ads are created once per instance.
     */
    private final AtomicBoolean mHasCreatedAds = new AtomicBoolean(false);
    private boolean mIsLocationSaved = false;
    private boolean isRequestLocationInEAAOrUnknown = true;

}
