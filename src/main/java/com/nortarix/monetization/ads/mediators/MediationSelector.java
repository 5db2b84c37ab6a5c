/*
 * Starts the IronSource initializer for banner, interstitial and rewarded video, and logs each
 * ready report it sends back here. The getters build a new IronSource object on each call and
 * ignore the mediator they are given. setMediatorPriority points both static mediator fields at
 * IronSource.
 */
package com.nortarix.monetization.ads.mediators;

import com.nortarix.global_module.Logger;
import com.nortarix.monetization.ads.AdsModule;
import com.nortarix.monetization.ads.mediators.Interfaces.BannerInterface;
import com.nortarix.monetization.ads.mediators.Interfaces.InitializerInterface;
import com.nortarix.monetization.ads.mediators.Interfaces.InitializerListenerInterface;
import com.nortarix.monetization.ads.mediators.Interfaces.InterstitialInterface;
import com.nortarix.monetization.ads.mediators.Interfaces.RewardedVideoInterface;
import com.nortarix.monetization.ads.mediators.IronSource.IronSourceBanner;
import com.nortarix.monetization.ads.mediators.IronSource.IronSourceInitializer;
import com.nortarix.monetization.ads.mediators.IronSource.IronSourceInterstitial;
import com.nortarix.monetization.ads.mediators.IronSource.IronSource_RewardedVideo;

/**
 * Runs the ad networks' initializers, is their listener, and hands out the mediators. ironSource
 * is the one network held here, so every request gets its banner, interstitial or rewarded video.
 */
public class MediationSelector implements InitializerListenerInterface {

    private static final String TAG = "MediatorIRSO";

    /**
     * Static, so one value is shared by every user of the class; both stay null until
     * setMediatorPriority runs.
     */
    public static AdsModule.Mediators InterstitialMediator;
    public static AdsModule.Mediators BannerMediator;

    public MediationSelector(AdsModule adsModule) {
    }

    public void startInitialization() {
        // A new initializer on each call, held only in this local.
        InitializerInterface initializer = new IronSourceInitializer();
        // Set before the init calls so that any report made during them already reaches this
        // listener.
        initializer.setListener(this);
        initializer.initBanner();
        initializer.initInterstitial();
        initializer.initRewardedVideo();
    }

    public void setMediatorPriority() {
        InterstitialMediator = AdsModule.Mediators.IronSource;
        BannerMediator = AdsModule.Mediators.IronSource;
    }

    /**
     * Hands out a fresh banner on each call; the caller owns it and no reference is kept here.
     */
    public BannerInterface getBanner(AdsModule.Mediators mediator) {
        return new IronSourceBanner();
    }

    public InterstitialInterface getInterstitial(AdsModule.Mediators mediator) {
        return new IronSourceInterstitial();
    }

    public RewardedVideoInterface getRewardedVideo() {
        return new IronSource_RewardedVideo();
    }

    /**
     * The three ready reports only log the network's name and change no state.
     */
    @Override
    public void bannerInitialized(String mediatorName) {
        Logger.logmsg(TAG, "[%s] banner initialized", mediatorName);
    }

    @Override
    public void interstitialInitialized(String mediatorName) {
        Logger.logmsg(TAG, "[%s] interstitial initialized", mediatorName);
    }

    @Override
    public void rewardedVideoInitialized(String mediatorName) {
        Logger.logmsg(TAG, "[%s] rewarded video initialized", mediatorName);
    }
}
