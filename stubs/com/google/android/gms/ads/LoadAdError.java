// Stand-in for the Google Mobile Ads SDK class LoadAdError (not the real SDK, serves blank ads).
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public ResponseInfo getResponseInfo() {
        return null;
    }
}
