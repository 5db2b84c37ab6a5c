/*
 * Ad kinds; each name, lowercased, fills the ad_type event parameter.
 */
package com.nortarix.monetization.ads;

public enum AdType {
    BANNER,
    INTERSTITIAL
}
