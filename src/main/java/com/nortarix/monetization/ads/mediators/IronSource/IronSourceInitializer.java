/*
 * Initializes the IronSource SDK for each ad format the mediation layer asks for, then reports
 * completion to a listener under the IronSource mediator name. The app key is read from string
 * resources when the class is first initialized, so AdsModule._activity must already be set by
 * then. IronSourceBanner and IronSourceInterstitial read the same key in their constructors.
 * setListener must be called before any init method, because each one calls the listener without a
 * null check.
 */
package com.nortarix.monetization.ads.mediators.IronSource;

import android.util.Log;

import com.nortarix.global_module.Logger;
import com.nortarix.monetization.R;
import com.nortarix.monetization.ads.AdsModule;
import com.nortarix.monetization.ads.mediators.Interfaces.InitializerInterface;
import com.nortarix.monetization.ads.mediators.Interfaces.InitializerListenerInterface;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;

public class IronSourceInitializer implements InitializerInterface {
    private static final String TAG = "Morgan";
    /**
     * The static block below replaces this literal as soon as the class initializes, so callers
     * only ever read the resource value.
     */
    public static String IRON_SOURCE_APP_KEY = "SUPERSONIC_ID";

    static {
        // The real app key comes from the resources
        IRON_SOURCE_APP_KEY = AdsModule._activity.getString(R.string.iron_source_app_id);
    }

    private InitializerListenerInterface mInitializerListener;

    public IronSourceInitializer() {
        Log.i(TAG, "IronSourceInitializer: C'tor + Integration Helper.");

        // Integration validation runs only when logging is enabled. Any exception from it or from
        // the logging check is printed or ignored, so neither one stops construction.
        try {
            if (Logger.isLoggingEnabled()) {
                try {
                    IntegrationHelper.validateIntegration(AdsModule._activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // Do nothing.
        }
    }

    @Override
    public void initBanner() {
        IronSource.init(AdsModule._activity, IRON_SOURCE_APP_KEY, IronSource.AD_UNIT.BANNER);
        mInitializerListener.bannerInitialized(AdsModule.Mediators.IronSource.name());
    }

    @Override
    public void initInterstitial() {
        IronSource.init(AdsModule._activity, IRON_SOURCE_APP_KEY, IronSource.AD_UNIT.INTERSTITIAL);

        mInitializerListener.interstitialInitialized(AdsModule.Mediators.IronSource.name());
    }

    @Override
    public void initRewardedVideo() {
        mInitializerListener.rewardedVideoInitialized(AdsModule.Mediators.IronSource.name());
    }

    @Override
    public boolean bannerInitialized() {
        return false;
    }

    @Override
    public boolean interstitialInitialized() {
        return false;
    }

    @Override
    public boolean rewardedVideoInitialized() {
        return false;
    }

    @Override
    public void setListener(final InitializerListenerInterface listener) {
        mInitializerListener = listener;
    }
}
