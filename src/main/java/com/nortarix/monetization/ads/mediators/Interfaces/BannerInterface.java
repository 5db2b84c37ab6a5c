package com.nortarix.monetization.ads.mediators.Interfaces;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;

/**
 * A banner of one ad network, as AdsModule creates, shows, removes and destroys it.
 */
public interface BannerInterface {

    void create();

    void destroy(Activity activity);

    int getHeight();

    boolean hasAdListener();

    boolean hasPopUpWindow();

    boolean isLoaded();

    boolean isLoading();

    void load();

    void onPause(Activity activity);

    void onResume(Activity activity);

    void refresh();

    void remove(Activity activity);

    void setLoadListener(AdListener listener);

    void show();
}
