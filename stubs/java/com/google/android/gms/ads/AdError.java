// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): an error and its message.
package com.google.android.gms.ads;

public class AdError {
    private final String mMessage;

    public AdError(int code, String message, String domain) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
