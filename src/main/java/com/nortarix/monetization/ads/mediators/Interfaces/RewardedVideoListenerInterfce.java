package com.nortarix.monetization.ads.mediators.Interfaces;

/**
 * Told when a rewarded video's availability changes and when a view ends, with its zone and
 * whether it was skipped.
 */
public interface RewardedVideoListenerInterfce {

    void videoAvailable(boolean available);

    void videoFinished(String zone, boolean isSkipped);
}
