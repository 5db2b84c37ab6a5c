package com.nortarix.global_module;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * What the modules need from the game: its activity, context, preferences and analytics, its
 * video-ad state, and where its ad events are reported.
 */
public interface BridgeInterfaceHeader {

    Activity getActivity();

    Context getContext();

    FirebaseAnalytics getFireBaseAnalyticsInstance();

    SharedPreferences getSharedPreferncesInstance();

    boolean hasVideoAd();

    void reportEventAdOpenTap();

    void reportEventBannerShown(String adUnitId);

    void reportEventBannerTap(String adUnitId);

    void reportEventInterstitialShown(String adUnitId);

    void reportEventInterstitialTap(String adUnitId);

    void reportVideoEnded(String placementId);

    void reportVideoStarted(String placementId);

    void reportVideoTap(String placementId);
}
