/*
 * Ad taps reported to Firebase; each name, lowercased, becomes the event name.
 */
package com.nortarix.monetization.ads;

public enum AdEvents {
    BANNER_TAP,
    INTERSTITIAL_TAP
}
