/*
 * Builds the About screen. It inflates fragment_about, shows a fixed version string and the
 * launcher icon, and attaches the privacy, rate and more-apps button listeners, each given this
 * fragment. It then reads ShowDailyNotification from the MyPref preferences to set the
 * daily-notification switch. Finally it attaches a DailyNotificationSwitchListener that holds
 * those preferences and their editor.
 */
package com.talnolor.inspirationalquotes.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talnolor.inspirationalquotes.R;

import java.util.LinkedHashMap;

import app.ui.listeners.AboutDeveloperListener;
import app.ui.listeners.AboutPrivacyLinkListener;
import app.ui.listeners.AboutRateAppListener;
import app.ui.listeners.DailyNotificationSwitchListener;

import kotlin.jvm.internal.Intrinsics;

public final class AboutFragment extends Fragment {


    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // entries is emptied every time the view is torn down, so it carries nothing across view
        // recreations.
        entries.clear();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Throws when inflater is null.
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        View inflaterFragment = inflater.inflate(R.layout.fragment_about, container, false);

        ((TextView) inflaterFragment.findViewById(R.id.appVersion)).setText("Version : 5.0.1");
        ((ImageView) inflaterFragment.findViewById(R.id.appIcon)).setImageResource(R.mipmap.ic_launcher);

        ((Button) inflaterFragment.findViewById(R.id.policyBtn)).setOnClickListener(new AboutPrivacyLinkListener(this));
        ((Button) inflaterFragment.findViewById(R.id.reviewBtn)).setOnClickListener(new AboutRateAppListener(this));
        ((Button) inflaterFragment.findViewById(R.id.moreAppsBtn)).setOnClickListener(new AboutDeveloperListener(this));

        Context context = getContext();
        // getContext() is null when the fragment is not attached; in that case both sharedPref and
        // editor stay null.
        SharedPreferences sharedPref = context != null ? context.getSharedPreferences("MyPref", Context.MODE_PRIVATE) : null;
        SharedPreferences.Editor editor;
        if(sharedPref != null) editor = sharedPref.edit();
        else editor = null;

        Switch dailySwitch = inflaterFragment.findViewById(R.id.dailyNotificationSwitch);

            Boolean mSwitchChecked = null;
            if (sharedPref != null) mSwitchChecked = sharedPref.getBoolean("ShowDailyNotification", false);
            // Without preferences the flag stays null and checkNotNull throws
            // NullPointerException. Otherwise the switch shows the stored value, or false if the
            // key is missing.
            Intrinsics.checkNotNull(mSwitchChecked);
            dailySwitch.setChecked(mSwitchChecked);

        ((Switch)inflaterFragment.findViewById(R.id.dailyNotificationSwitch)).setOnCheckedChangeListener(new DailyNotificationSwitchListener(editor, this, sharedPref));


        return inflaterFragment;
    }


    /**
     * Raw-typed map whose only shown use is being cleared in onDestroyView.
     */
    public LinkedHashMap entries = new LinkedHashMap<>();

}
