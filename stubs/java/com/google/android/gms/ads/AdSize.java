// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): the smart banner's size.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }

    /**
     * A smart banner is 32dp high on screens up to 400dp high, 50dp up to 720dp, else 90dp.
     */
    public int getHeightInPixels(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float screenDp = metrics.heightPixels / metrics.density;
        int heightDp = screenDp <= 400 ? 32 : (screenDp <= 720 ? 50 : 90);
        return (int) (heightDp * metrics.density + 0.5f);
    }
}
