/*
 * Intercepts back presses on the edit screen. When ads are allowed, the screen was not opened from
 * a notification and the fragment's entry count is a multiple of five, a loaded interstitial is
 * shown with AdDismissCallback, which finishes the navigation. Otherwise the callback disables
 * itself and re-issues the back press so the default handling runs.
 */
package app.ui.listeners;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;

import app.state.AdState;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.talnolor.inspirationalquotes.fragments.EditFragment;

import kotlin.jvm.internal.Intrinsics;

public final class EditBackCallback extends OnBackPressedCallback {

    public final boolean comeFromNotification;
    public final EditFragment fragment;

    public EditBackCallback(boolean comeFromNotification, EditFragment editFragment) {
        super(true);
        this.comeFromNotification = comeFromNotification;
        this.fragment = editFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        ComponentActivity activity;
        // Every fifth visit shows the interstitial ad before leaving, if one is loaded
        if (AdState.canShowAd && !this.comeFromNotification) {
            Integer entryCount = this.fragment.entryCount;
            // entryCount must be set on the fragment before back is pressed, or this check throws.
            Intrinsics.checkNotNull(entryCount);
            // Example: a count of 10 gives 10 % 5 == 0 and takes the ad path; a count of 11 falls
            // through to plain navigation.
            if (entryCount.intValue() % 5 == 0) {
                InterstitialAd interstitialAd = fragment.interstitialAd;
                // AdDismissCallback.onAdDismissedFullScreenContent calls onBackPressed itself, so this path returns without
                // navigating.
                if (interstitialAd != null) {
                    interstitialAd.setFullScreenContentCallback(new AdDismissCallback(fragment));
                    InterstitialAd interstitialAd2 = fragment.interstitialAd;
                    if (interstitialAd2 != null) {
                        FragmentActivity hostActivity = fragment.getActivity();
                        Intrinsics.checkNotNull(hostActivity);
                        interstitialAd2.show(hostActivity);
                    }
                    return;
                }
                // The callback is disabled before onBackPressed; while enabled it would receive
                // the re-dispatched press again and loop.
                setEnabled(false);
                activity = fragment.requireActivity();
                activity.onBackPressed();
                return;
            }
        }
        setEnabled(false);
        activity = this.fragment.getActivity();
        if (activity == null) {
            return;
        }
        activity.onBackPressed();
    }
}
