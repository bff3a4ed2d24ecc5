/*
 * Checks that asking the Mobile Ads SDK for an interstitial hands a non-null ad to onAdLoaded
 * before load returns.
 */
package app.tasks;

import static org.junit.Assert.assertNotNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoadTaskTest {
    @Test
    public void interstitialLoadDeliversAdThroughLoadTask() {
        // A one-slot array lets the anonymous callback store the ad where the test can read it
        // afterwards.
        InterstitialAd[] loaded = new InterstitialAd[1];
        InterstitialAd.load(RuntimeEnvironment.getApplication(), "unit", new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        loaded[0] = ad;
                    }
                });
        // Nothing idles a looper between load and this line, so the check passes only if the
        // callback already ran inside load.
        assertNotNull(loaded[0]);
    }
}
