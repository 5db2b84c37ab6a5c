package com.nortarix.monetization.ads.mediators.Interfaces;

/**
 * Starts one ad network for each ad type and reports each start to its listener.
 */
public interface InitializerInterface {

    void initBanner();

    void initInterstitial();

    void initRewardedVideo();

    boolean bannerInitialized();

    boolean interstitialInitialized();

    boolean rewardedVideoInitialized();

    void setListener(InitializerListenerInterface listener);
}
