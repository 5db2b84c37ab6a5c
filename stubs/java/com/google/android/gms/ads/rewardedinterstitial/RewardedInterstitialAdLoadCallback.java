// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): told how a rewarded interstitial's load ended.
package com.google.android.gms.ads.rewardedinterstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedInterstitialAdLoadCallback extends AdLoadCallback<RewardedInterstitialAd> {
}
