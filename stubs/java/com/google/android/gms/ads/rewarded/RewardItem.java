// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): the reward a viewer earned.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();
}
