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
        EditFragment editFragment = this.fragment;
        int i = EditFragment.MAX_SCREEN_SLOT;
        Intrinsics.checkNotNullParameter(editFragment, "this$0");
        // Text and layout are stored on the fragment before the menu opens, so its menu handler
        // works from this click's values.
        editFragment.contentToShare = ((TextView) editFragment.requireView().findViewById(R.id.contentText)).getText().toString();
        RelativeLayout relativeLayout = (RelativeLayout) editFragment.requireView().findViewById(R.id.mainLayout);
        Intrinsics.checkNotNullExpressionValue(relativeLayout, "view.mainLayout");
        editFragment.screenShotView = relativeLayout;
        // The popup is anchored to the clicked view. Item clicks go to the fragment.
        PopupMenu popupMenu = new PopupMenu(editFragment.requireContext(), view);
        popupMenu.setOnMenuItemClickListener(editFragment);
        popupMenu.getMenuInflater().inflate(R.menu.share_menu, popupMenu.getMenu());
        popupMenu.show();
    }
}
