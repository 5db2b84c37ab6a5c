// Stand-in for the ironSource ad SDK (an ad service, not rebuilt here): the placement an ad was shown in.
package com.ironsource.mediationsdk.model;

public class Placement {
    private final String mPlacementName;

    public Placement(String placementName) {
        mPlacementName = placementName;
    }

    public String getPlacementName() {
        return mPlacementName;
    }
}
