// Stand-in for the ironSource ad SDK (an ad service, not rebuilt here): the demand-only interstitial listener, which the project only clears.
package com.ironsource.mediationsdk.sdk;

public interface ISDemandOnlyInterstitialListener {
}
