package com.nortarix.monetization.ads.mediators.Interfaces;

/**
 * Told by an initializer, with the network's name, when an ad type is ready.
 */
public interface InitializerListenerInterface {

    void bannerInitialized(String mediatorName);

    void interstitialInitialized(String mediatorName);

    void rewardedVideoInitialized(String mediatorName);
}
