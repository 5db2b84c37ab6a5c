// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): what its full-screen ads share.
package com.google.android.gms.ads.internal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * A load fills when the device is online and fails when it is not, on the main thread. A shown ad
 * is a full-screen dialog: its text is the ad (a click), android.R.id.button1 "Watch to the end"
 * (rewarded ads only) rewards the viewer and closes it, android.R.id.closeButton "Close" closes it.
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
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView ad = new TextView(activity);
        ad.setText(getClass().getSimpleName() + " " + mAdUnitId);
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(0xFF1565C0);
        ad.setOnClickListener(v -> mCallback.onAdClicked());
        layout.addView(ad, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        if (reward != null) {
            addButton(dialog, layout, android.R.id.button1, "Watch to the end", reward);
        }
        addButton(dialog, layout, android.R.id.closeButton, "Close", null);
        dialog.setCancelable(false);
        dialog.setContentView(layout);
        dialog.show();
        mCallback.onAdShowedFullScreenContent();
        mCallback.onAdImpression();
    }

    private void addButton(final Dialog dialog, LinearLayout layout, int id, String text, final Runnable before) {
        Button button = new Button(layout.getContext());
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(v -> {
            if (before != null) {
                before.run();
            }
            dialog.dismiss();
            mCallback.onAdDismissedFullScreenContent();
        });
        layout.addView(button);
    }
}
