// Stand-in for the Google Mobile Ads SDK class AdLoader (not the real SDK, serves blank ads).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final AdListener adListener;

    AdLoader(AdListener adListener) {
        this.adListener = adListener;
    }

    // A blank native ad: the listener hears it loaded, no NativeAd is handed out.
    public void loadAd(AdRequest adRequest) {
        adListener.onAdLoaded();
    }

    public static class Builder {
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {}

        /**
         * Ignored here, so no NativeAd arrives; the SDK hands loaded ads to this listener.
         */
        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adListener);
        }
    }
}
