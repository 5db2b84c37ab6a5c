package com.nortarix.monetization.ads;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.nortarix.monetization.ads.mediators.Interfaces.InterstitialInterface;

/**
 * A plain full-size cover over the game while an interstitial is open. Both calls run on the UI
 * thread in the order they are made.
 */
public class InterstitialPreLayer {

    private View mCover;

    public void showPreInterstitial(final ViewGroup contentView, final InterstitialInterface interstitial) {
        AdsModule._activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mCover == null) {
                    mCover = new View(contentView.getContext());
                    mCover.setBackgroundColor(Color.BLACK);
                    // Takes the touches, so the game under it gets none.
                    mCover.setClickable(true);
                    contentView.addView(mCover, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
            }
        });
    }

    public void dismissPreInterstitial() {
        AdsModule._activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mCover != null) {
                    ((ViewGroup) mCover.getParent()).removeView(mCover);
                    mCover = null;
                }
            }
        });
    }
}
