/*
 * Handles the edit screen's interstitial ad lifecycle. On dismissal it drops the used ad, requests
 * a new one, blocks further ads by clearing AdState.canShowAd, restarts the shared AdState timer,
 * and then does the back navigation the ad interrupted. If the ad fails to show, it only drops the
 * ad reference.
 */
package app.ui.listeners;

import android.os.CountDownTimer;
import android.util.Log;

import com.google.android.gms.ads.FullScreenContentCallback;

import app.ads.AdCountdownTimer;
import app.state.AdState;

import com.talnolor.inspirationalquotes.fragments.EditFragment;

public final class AdDismissCallback extends FullScreenContentCallback {
    public final EditFragment fragment;

    public AdDismissCallback(EditFragment editFragment) {
        this.fragment = editFragment;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.d("ContentValues", "Ad was dismissed.");
        // An InterstitialAd can be shown only once, so the spent reference is cleared before
        // loadAd fills it again.
        fragment.interstitialAd = null;
        fragment.loadAd();
        AdState.canShowAd = false;
        // Any running timer is cancelled first so that only one AdCountdownTimer is stored and
        // running.
        CountDownTimer countDownTimer = AdState.timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        AdCountdownTimer adCountdownTimer = new AdCountdownTimer();
        AdState.timer = adCountdownTimer;
        adCountdownTimer.start();

        try {
            this.fragment.requireActivity().onBackPressed();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
        Log.d("ContentValues", "Ad failed to show.");
        this.fragment.interstitialAd = null;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("ContentValues", "Ad showed fullscreen content.");
    }
}
