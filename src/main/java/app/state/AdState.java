/*
 * Process-wide mutable ad state: canShowAd starts true and timer starts null.
 */
package app.state;

import android.os.CountDownTimer;

public final class AdState {
    public static boolean canShowAd = true;
    public static CountDownTimer timer;
}
