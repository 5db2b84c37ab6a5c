// Stand-in for the ironSource ad SDK (an ad service, not rebuilt here): a banner size.
package com.ironsource.mediationsdk;

public class ISBannerSize {
    /**
     * 320x50dp, or 728x90dp on screens wider than 720dp.
     */
    public static final ISBannerSize SMART = new ISBannerSize();

    private ISBannerSize() {
    }
}
