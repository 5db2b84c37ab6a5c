package com.nortarix.crosspromotion;

/**
 * Told when a promotional ad that covered the game is dismissed.
 */
public interface CrossPromotionTracker {

    void adDismissed(PromotionalAd promotionalAd);
}
