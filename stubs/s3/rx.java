// Stand-in for an internal class of the Google Mobile Ads SDK (not the real SDK, serves blank ads).
package s3;

import android.content.Context;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;

// The interstitial loader.
public final class rx {
    public rx(Context context, String adUnitId) {}

    public void e(AdRequest adRequest, AdLoadCallback<InterstitialAd> callback) {
        callback.onAdLoaded(new InterstitialAd());
    }
}
