// Stand-in for the Unity Ads SDK (an ad service, not rebuilt here): only its version is asked for.
package com.unity3d.ads;

public class UnityAds {
    /**
     * The SDK version the project names as its default.
     */
    public static String getVersion() {
        return "3.0.0";
    }
}
