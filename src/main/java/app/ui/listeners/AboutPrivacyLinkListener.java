/*
 * Click handler that reads the privacy policy address from string resources and opens it with a
 * view intent launched from the About fragment.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.talnolor.inspirationalquotes.R;
import com.talnolor.inspirationalquotes.fragments.AboutFragment;

public final class AboutPrivacyLinkListener implements View.OnClickListener {
    public final AboutFragment fragment;

    public AboutPrivacyLinkListener(AboutFragment aboutFragment) {
        this.fragment = aboutFragment;
    }

    @Override
    public final void onClick(View view) {
        // The string must parse to a URI some installed app can view, or the launch fails.
        Intent startBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.privacy_policy_link)));
        fragment.startActivity(startBrowser);
    }
}
