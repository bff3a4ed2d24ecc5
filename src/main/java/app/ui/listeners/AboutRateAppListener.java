/*
 * Click handler that opens the app's Play Store details page with a view intent started from the
 * About fragment.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.talnolor.inspirationalquotes.fragments.AboutFragment;

public final class AboutRateAppListener implements View.OnClickListener {
    public final AboutFragment fragment;

    public AboutRateAppListener(AboutFragment aboutFragment) {
        this.fragment = aboutFragment;
    }

    @Override
    public final void onClick(View view) {
        Intent startBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=APP_ID_PLACEHOLDER"));
        fragment.startActivity(startBrowser);
    }
}
