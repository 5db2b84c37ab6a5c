package com.nortarix.monetization.ads.mediators.Interfaces;

import android.app.Activity;

/**
 * A rewarded video of one ad network. Availability and the end of a view reach its
 * RewardedVideoListenerInterfce.
 */
public interface RewardedVideoInterface {

    boolean canShow();

    CharSequence getMediatorName();

    boolean hasRewardedVideoListenerInterfce();

    void hide();

    boolean isExpired();

    boolean isLoaded();

    void load();

    void onDestroy();

    void onDestroy(Activity activity);

    void onPause(Activity activity);

    void onResume(Activity activity);

    void setListener(RewardedVideoListenerInterfce listener);

    void setLoadTime(long time);

    void show(String zone);
}
