/*
 * Runs a 25-second countdown that ticks once a second and logs the seconds left. When it finishes,
 * it sets the shared AdState.canShowAd flag to true.
 */
package app.ads;

import android.os.CountDownTimer;
import android.util.Log;

import app.state.AdState;

public final class AdCountdownTimer extends CountDownTimer {
    public AdCountdownTimer() {
        super(25000, 1000);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Adds one so the logged count runs from 25 down to 1; for example, 24999 ms left gives 24
        // + 1 = 25.
        Log.i("Can Show Ads ?",
                " == No ... ! seconds remaining: " + ((millisUntilFinished / 1000) + 1));
    }

    @Override
    public void onFinish() {
        AdState.canShowAd = true;
        Log.i("Can Show Ads ?", "== Yes");
    }
}
