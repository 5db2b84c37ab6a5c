package com.nortarix.monetization.ads.mediators.IronSource;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.google.android.gms.ads.AdListener;
import com.nortarix.global_module.Logger;
import com.nortarix.monetization.ads.AdEvents;
import com.nortarix.monetization.ads.AdType;
import com.nortarix.monetization.ads.AdsModule;
import com.nortarix.monetization.ads.FireBaseAnalytics;
import com.nortarix.monetization.ads.mediators.Interfaces.BannerInterface;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

/**
 * Banner mediator that shows a single IronSource SMART banner inside a PopupWindow placed at the
 * bottom of the screen. Listener callbacks update mIsLoaded and the banner's visibility.
 */
public class IronSourceBanner implements BannerInterface {
    private final static String sMediatorName = "IronSourceBanner";

    private IronSourceBannerLayout mBanner;
    // the pop up we use to show the banner - when trying to inject a banner
    // to the current ad layout it hides our game UI, when we use a popup
    // we do not affect the current ad layout; so, all google native ads are
    // unaffected my our own custom code; it will still show its ads
    private PopupWindow mPopupWindow;

    /**
     * Cached in pixels. A value of 0 or less is re-read from the decor view, which reports 0 until
     * the window has been laid out.
     */
    private int mScreenHeight;
    private int mScreenWidth;
    // Whether the current banner ad was included in the load of a new ad
    // (when new banner is shown to us for the first time)
    private boolean mHasSentRegularBannerImpressionEvent;


    // Flag holding if the banner was initially created when the app started
    private boolean mIsNewBanner;

    private boolean mIsLoaded;

    /**
     * Cached after the first non-zero read. For example, 2.0 makes dp(50) equal 100 px.
     */
    private float mDensity;

    public IronSourceBanner() {
        IronSource.init(AdsModule._activity, IronSourceInitializer.IRON_SOURCE_APP_KEY, IronSource.AD_UNIT.BANNER);
    }

    @Override
    public void create() {
        // A fresh layout has no listener, so the next loadBanner() attaches a new one to it.
        mBanner = IronSource.createBanner(AdsModule._activity, ISBannerSize.SMART);
    }

    private void createPopUpWindow() {
        mPopupWindow = new PopupWindow(AdsModule._activity);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With clipping disabled, the popup may be placed at coordinates partly off screen.
        mPopupWindow.setClippingEnabled(false);

        // Set a linear layout so we can populate it with the banner (when available)
        LinearLayout layout = new LinearLayout(AdsModule._activity);
        mPopupWindow.setContentView(layout);
    }

    // on resume
    @Override
    public void onResume(Activity activity) {

    }

    // on pause
    @Override
    public void onPause(Activity activity) {

    }

    /**
     * The banner is destroyed first. mPopupWindow is cleared last, so remove() can still dismiss
     * it.
     */
    @Override
    public void destroy(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IronSource.destroyBanner(mBanner);
                IronSource.setLogListener(null);
                // On the UI thread, runOnUiThread runs at once, so the popup is dismissed before
                // the field is nulled. If the activity is finishing, the popup stays as it is.
                remove(activity);

                mPopupWindow = null;
            }
        });
    }

    private void dismissPopUp(Activity activity) {
        // Nothing is dismissed while the activity is finishing.
        if (activity.isFinishing())
            return;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (hasPopUpWindow()) {
                    if (mPopupWindow.isShowing())
                        mPopupWindow.dismiss();
                }
            }
        });
    }

    private int dp(int dp) {
        return (int) (getScreenDensity() * dp);
    }

    private float getScreenDensity() {
        if (0 == mDensity)
            mDensity = AdsModule._activity.getResources().getDisplayMetrics().density;

        return mDensity;
    }

    private int getScreenHeight() {
        if (0 >= mScreenHeight)
            mScreenHeight = AdsModule._activity.getWindow().getDecorView().getHeight();

        return mScreenHeight;
    }

    private int getScreenWidth() {
        if (0 >= mScreenWidth)
            mScreenWidth = AdsModule._activity.getWindow().getDecorView().getWidth();

        return mScreenWidth;
    }

    /**
     * 320dp, or 728dp on screens wider than 720dp, as the SMART banner; used only to centre the
     * popup horizontally.
     */
    private int getWidth() {
        return getScreenWidth() <= dp(720) ? dp(320) : dp(728);
    }

    @Override
    public int getHeight() {
        final int width = getScreenWidth();

        // Includes the 5dp margin when margins are on. For example, at density 2 on a 1080 px wide
        // screen: 1080 <= 1440, so 100 + 10 = 110 px.
        final int margin = (AdsModule.sBannerMarginsON ? dp(5) : 0);
        final int bannerHeight;

        if (width <= dp(720)) {
            bannerHeight = dp(50);
        } else {
            bannerHeight = dp(90);
        }
        return bannerHeight + margin;
    }

    @Override
    public boolean hasAdListener() {
        return false;
    }

    @Override
    public boolean hasPopUpWindow() {
        return (mPopupWindow != null);
    }

    @Override
    public boolean isLoaded() {
        return mIsLoaded;
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public void load() {
        /* don't need this */
    }

    private void loadBanner() {
        // Attach the listener only once
        if (mBanner.getBannerListener() == null) {
            mBanner.setBannerListener(new BannerListener() {
                @Override
                public void onBannerAdLoaded() {
                    mBanner.setVisibility(View.VISIBLE);
                    mBanner.setEnabled(true);
                    if (hasPopUpWindow()) {
                        // Force the view to draw again if the ad was already loaded
                        // previously
                        mPopupWindow.getContentView().setVisibility(View.VISIBLE);
                    }

                    Logger.logmsg("MediatorIRSO", sMediatorName + " Banner ad loaded " + " placement is " + mBanner.getPlacementName());
                    mIsLoaded = true;

                    if (hasPopUpWindow() && mIsNewBanner && !mHasSentRegularBannerImpressionEvent && mPopupWindow.isShowing()) {
                        AdsModule.sBridge.reportEventBannerShown("ironSourceBanner");
                        mHasSentRegularBannerImpressionEvent = true;
                    }
                }

                @Override
                public void onBannerAdLoadFailed(IronSourceError error) {
                    Logger.logmsg("MediatorIRSO", sMediatorName + " Banner ad failed to load, details: " + error.getErrorMessage());
                    if (mBanner != null)
                        mBanner.setVisibility(View.GONE);
                    if (hasPopUpWindow() && mPopupWindow.getContentView() != null)
                        mPopupWindow.getContentView().setVisibility(View.GONE);

                    mIsLoaded = false;
                }

                @Override
                public void onBannerAdClicked() {
                    AdsModule.sBridge.reportEventBannerTap("ironSourceBanner");
                    Logger.logmsg("MediatorIRSO", sMediatorName + " Banner ad clicked");
                }

                @Override
                public void onBannerAdLeftApplication() {
                    Logger.logmsg("MediatorIRSO", sMediatorName + " Banner ad left application");
                    FireBaseAnalytics.reportFireBaseRegularAdEvent(AdType.BANNER, AdEvents.BANNER_TAP);
                }

                @Override
                public void onBannerAdScreenPresented() {
                    AdsModule.sBridge.reportEventBannerShown("ironSourceBanner");
                    Logger.logmsg("MediatorIRSO", sMediatorName + " Banner ad screen presented");
                }

                @Override
                public void onBannerAdScreenDismissed() {
                    Logger.logmsg("MediatorIRSO", sMediatorName + " Banner ad screen dismissed");
                }
            });
        }
        Logger.logmsg("MediatorIRSO", sMediatorName + " Loading banner, ad unit id is " + mBanner.getPlacementName());
        IronSource.loadBanner(mBanner);
    }

    @Override
    public void refresh() {

    }

    @Override
    public void remove(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissPopUp(activity);
            }
        });
    }

    @Override
    public void setLoadListener(AdListener listener) {

    }

    @Override
    public void show() {
        AdsModule._activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // After destroy(), the layout is rebuilt and IronSource is initialised again
                // before loading.
                if (mBanner.isDestroyed()) {
                    IronSource.init(AdsModule._activity, IronSourceInitializer.IRON_SOURCE_APP_KEY, IronSource.AD_UNIT.BANNER);
                    create();
                }

                // Keep banner "invisible" until it successfully loads
                mBanner.setVisibility(View.INVISIBLE);
                mBanner.setEnabled(false);
                loadBanner();

                // A new load means a new impression cycle, so the flag is reset here.
                mIsNewBanner = true;
                mHasSentRegularBannerImpressionEvent = false;

                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, 0);

                if (mPopupWindow == null) {
                    createPopUpWindow();
                }

                // The content view is always the LinearLayout set in createPopUpWindow().
                ViewGroup popupLayout = (ViewGroup) mPopupWindow.getContentView();
                showRegularBanner(params, null, popupLayout);
            }
        });
    }

    private void showRegularBanner(ViewGroup.MarginLayoutParams params, Object unused,
                                   ViewGroup popupLayout) {
        // The banner stays hidden, as show() set it, until onBannerAdLoaded.
        // Hide the previous version
        mPopupWindow.dismiss();
        // Remove children from parent (if any) otherwise they might stack up
        popupLayout.removeAllViews();
        popupLayout.addView(mBanner, params);

        final int margin = (AdsModule.sBannerMarginsON ? dp(5) : 0);
        // Centred horizontally. For example, 1080 px wide at density 3 gives (1080 - 960) / 2 =
        // 60, and 2560 px wide at density 2 gives (2560 - 1456) / 2 = 552. While the width is
        // still 0, x is 0.
        final int xPos = (0 == getScreenWidth()) ? 0 : (getScreenWidth() - getWidth()) / 2;
        // Always shown at the bottom of the screen
        final int yPos = getScreenHeight() - getHeight() - margin;

        mPopupWindow.showAtLocation(AdsModule.sActivityContentView, Gravity.NO_GRAVITY, xPos, yPos);
        mPopupWindow.update();
        if (isLoaded()) {
            mHasSentRegularBannerImpressionEvent = true;
        }
    }
}
