/*
 * Confirms leaving the app from the categories screen's exit dialog. It closes the dialog, allows
 * ads again, stops the shared ad timer, resets EntryCount in the MyPref preferences to 0, and
 * finishes the host activity.
 */
package app.ui.listeners;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;

import app.state.AdState;

import com.talnolor.inspirationalquotes.fragments.CategoriesFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ExitConfirmListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final CategoriesFragment fragment;

    public ExitConfirmListener(AlertDialog alertDialog, CategoriesFragment categoriesFragment) {
        this.dialog = alertDialog;
        this.fragment = categoriesFragment;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        // Ads are allowed at once and any countdown stored in AdState.timer is stopped, so no
        // timer keeps running after exit.
        AdState.canShowAd = true;
        CountDownTimer countDownTimer = AdState.timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        Context context = fragment.getContext();
        // Throws if the fragment is already detached from its context.
        Intrinsics.checkNotNull(context);
        SharedPreferences globalPrefs = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = globalPrefs != null ? globalPrefs.edit() : null;
        if (prefsEditor != null) {
            prefsEditor.putInt("EntryCount", 0);
        }
        if (prefsEditor != null) {
            prefsEditor.apply();
        }
        // apply updates memory immediately, so this logs 0 even before the disk write finishes.
        Log.d("ContentValues", "dialogView: " + (globalPrefs != null ? globalPrefs.getInt("EntryCount", 0) : null));

        Activity hostActivity = fragment.getActivity();
        if (hostActivity != null) {
            hostActivity.finish();
        }
    }
}
