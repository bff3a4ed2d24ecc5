// Stand-in for the Google Mobile Ads SDK class AdListener (not the real SDK, serves blank ads).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {}

    public void onAdFailedToLoad(LoadAdError adError) {}
}
