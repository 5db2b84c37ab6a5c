package com.nortarix.monetization.ads.mediators.Interfaces;

import com.nortarix.monetization.ads.AdsModule;

/**
 * What an interstitial tells AdsModule. A message containing "Loaded" marks a load.
 */
public interface InterstitialListenerInterface {

    void msg(String message);

    void callbackAndDismiss();

    void adOpened();

    void adClicked();

    void onAdFailedToLoad(String message, AdsModule.Mediators mediator);
}
