package com.nortarix.monetization.ads.mediators.Interfaces;

import com.google.android.gms.ads.AdListener;

/**
 * An interstitial of one ad network. Its events reach AdsModule through the
 * InterstitialListenerInterface set with setListener.
 */
public interface InterstitialInterface {

    void create();

    void create(int adUnitResId);

    void destroy();

    boolean hasAdListener();

    boolean hasInterstitialInterface();

    boolean isExpired();

    boolean isLoaded();

    boolean isShowing();

    boolean isStatic();

    void load();

    void setAdListener(AdListener listener);

    void setIsStatic(boolean isStatic);

    void setListener(InterstitialListenerInterface listener);

    void setLoadTime(long timeInMillis);

    void show();
}
