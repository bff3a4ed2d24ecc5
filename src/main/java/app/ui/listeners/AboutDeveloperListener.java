package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.talnolor.inspirationalquotes.fragments.AboutFragment;

import kotlin.jvm.internal.Intrinsics;

public final class AboutDeveloperListener implements View.OnClickListener {
    public final AboutFragment fragment;

    public AboutDeveloperListener(AboutFragment aboutFragment) {
        this.fragment = aboutFragment;
    }

    @Override
    public final void onClick(View view) {
        AboutFragment aboutFragment = this.fragment;
        int i = AboutFragment.defaultFlag;
        Intrinsics.checkNotNullParameter(aboutFragment, "this$0");
        // Opens the developer page through whatever app handles the VIEW action for this URL.
        Intent startBrowser = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID_PLACEHOLDER&hl=en_US"));
        aboutFragment.startActivity(startBrowser);
    }
}
