// Stand-in for the Google Mobile Ads SDK class NativeAd (not the real SDK, serves blank ads).
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    /**
     * Empty here; the SDK's interface declares onNativeAdLoaded.
     */
    public interface OnNativeAdLoadedListener {}
}
