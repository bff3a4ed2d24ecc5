package app.ui.listeners;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.reminder.ShareHelper;

import com.talnolor.inspirationalquotes.R;
import com.talnolor.inspirationalquotes.fragments.EditFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SaveButtonListener implements View.OnClickListener {
    public final EditFragment fragment;
    public final View view;

    public SaveButtonListener(EditFragment editFragment, View view) {
        this.fragment = editFragment;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        EditFragment editFragment = this.fragment;
        View view2 = this.view;
        int i = EditFragment.MAX_SCREEN_SLOT;
        Intrinsics.checkNotNullParameter(editFragment, "this$0");
        ShareHelper shareHelper = ShareHelper.INSTANCE;
        // When the check returns true, the saved snackbar is shown over mainLayout inside
        // constraintLayout and the method returns.
        if (ShareHelper.requestStoragePermission(editFragment.requireContext())) {
            // Uses the root view captured at construction, not the clicked view.
            RelativeLayout relativeLayout = (RelativeLayout) view2.findViewById(R.id.mainLayout);
            Intrinsics.checkNotNullExpressionValue(relativeLayout, "view.mainLayout");
            ShareHelper.showSavedSnackbar(relativeLayout, (CoordinatorLayout) view2.findViewById(R.id.constraintLayout), editFragment.requireContext());
            return;
        }
        ShareHelper.requestStoragePermission(editFragment.requireContext());
    }
}
