/*
 * Prepares sharing from the edit screen. It copies the current quote text and the main layout into
 * fields on the fragment, then shows the share menu, whose item clicks the fragment handles.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import com.talnolor.inspirationalquotes.R;
import com.talnolor.inspirationalquotes.fragments.EditFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ShareButtonListener implements View.OnClickListener {
    public final EditFragment fragment;

    public ShareButtonListener(EditFragment editFragment) {
        this.fragment = editFragment;
    }

    @Override
    public final void onClick(View view) {
        // The fields are filled before the menu appears, so they hold current values when an item
        // is chosen.
        fragment.contentToShare = ((TextView) fragment.requireView().findViewById(R.id.contentText)).getText().toString();
        RelativeLayout relativeLayout = fragment.requireView().findViewById(R.id.mainLayout);
        Intrinsics.checkNotNullExpressionValue(relativeLayout, "view.mainLayout");
        fragment.screenShotView = relativeLayout;
        // The menu is anchored to the clicked button so it appears next to it.
        PopupMenu popupMenu = new PopupMenu(fragment.requireContext(), view);
        popupMenu.setOnMenuItemClickListener(fragment);
        popupMenu.getMenuInflater().inflate(R.menu.share_menu, popupMenu.getMenu());
        popupMenu.show();
    }
}
