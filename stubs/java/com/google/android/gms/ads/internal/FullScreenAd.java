// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): what its full-screen ads share.
package com.google.android.gms.ads.internal;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.ironsource.mediationsdk.AdScreen;

/**
 * A load fills when the device is online and fails when it is not, on the main thread. A shown ad
 * is the same full-screen dialog as ironSource's (AdScreen); "Watch to the end" (rewarded ads
 * only) rewards the viewer.
 */
public abstract class FullScreenAd {
    private static final String TAG = "AdMob";
    private final String mAdUnitId;
    private FullScreenContentCallback mCallback;
    private boolean mIsShown;

    protected FullScreenAd(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    protected static <T extends FullScreenAd> void request(Context context, final T ad, final AdLoadCallback<T> callback) {
        Log.i(TAG, ad.getClass().getSimpleName() + ".load " + ad.getAdUnitId());
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        final boolean isOnline = network != null && network.isConnected();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (isOnline) {
                callback.onAdLoaded(ad);
            } else {
                callback.onAdFailedToLoad(new LoadAdError(2, "Network error", "com.google.android.gms.ads"));
            }
        });
    }

    public String getAdUnitId() {
        return mAdUnitId;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        mCallback = callback;
    }

    /**
     * An ad shows once; the viewer's "Watch to the end" runs reward when it is not null.
     */
    protected void present(Activity activity, final Runnable reward) {
        Log.i(TAG, getClass().getSimpleName() + ".show " + mAdUnitId);
        if (mIsShown) {
            mCallback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"));
            return;
        }
        mIsShown = true;
        AdScreen.show(activity, getClass().getSimpleName() + " " + mAdUnitId, mCallback::onAdClicked, reward,
                mCallback::onAdDismissedFullScreenContent);
        mCallback.onAdShowedFullScreenContent();
        mCallback.onAdImpression();
    }
}
