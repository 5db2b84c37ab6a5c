// Stand-in for the ironSource ad SDK (an ad service, not rebuilt here): the view that holds a banner ad.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ironsource.mediationsdk.sdk.BannerListener;

/**
 * A loaded banner shows its ad (a SMART size text view). A click on it opens the ad's page as a
 * full-screen AdScreen: a click on that page leaves the application, "Close" dismisses it.
 */
public class IronSourceBannerLayout extends FrameLayout {
    private final Activity mActivity;
    private BannerListener mBannerListener;
    private String mPlacementName;
    private boolean mIsDestroyed;

    public IronSourceBannerLayout(Activity activity, ISBannerSize size) {
        super(activity);
        mActivity = activity;
    }

    public BannerListener getBannerListener() {
        return mBannerListener;
    }

    public void setBannerListener(BannerListener listener) {
        mBannerListener = listener;
    }

    public String getPlacementName() {
        return mPlacementName;
    }

    public boolean isDestroyed() {
        return mIsDestroyed;
    }

    void onLoad(boolean isOnline) {
        if (mIsDestroyed) {
            return;
        }
        mPlacementName = "DefaultBanner";
        if (!isOnline) {
            mBannerListener.onBannerAdLoadFailed(IronSource.noInternet());
            return;
        }
        removeAllViews();
        TextView ad = new TextView(mActivity);
        ad.setText("ironSource banner");
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(0xFF2E7D32);
        ad.setOnClickListener(v -> {
            mBannerListener.onBannerAdClicked();
            AdScreen.show(mActivity, "ironSource banner page", mBannerListener::onBannerAdLeftApplication, null,
                    mBannerListener::onBannerAdScreenDismissed);
            mBannerListener.onBannerAdScreenPresented();
        });
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        boolean isWide = metrics.widthPixels / metrics.density > 720;
        addView(ad, new LayoutParams((int) (metrics.density * (isWide ? 728 : 320)), (int) (metrics.density * (isWide ? 90 : 50))));
        mBannerListener.onBannerAdLoaded();
    }

    void destroy() {
        mIsDestroyed = true;
        removeAllViews();
    }
}
