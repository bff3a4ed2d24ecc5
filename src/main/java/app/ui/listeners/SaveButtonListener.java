/*
 * Reports a save on the edit screen when requestStoragePermission returns true, by calling
 * ShareHelper.showSavedSnackbar with the quote layout and the coordinator layout. Otherwise it
 * calls requestStoragePermission a second time.
 */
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
    public final View rootView;

    public SaveButtonListener(EditFragment editFragment, View view) {
        this.fragment = editFragment;
        this.rootView = view;
    }

    @Override
    public final void onClick(View view) {
        if (ShareHelper.requestStoragePermission(fragment.requireContext())) {
            RelativeLayout relativeLayout = rootView.findViewById(R.id.mainLayout);
            Intrinsics.checkNotNullExpressionValue(relativeLayout, "view.mainLayout");
            // mainLayout is passed as the content. The constraintLayout view must be a
            // CoordinatorLayout, or the cast throws.
            ShareHelper.showSavedSnackbar(relativeLayout, (CoordinatorLayout) rootView.findViewById(R.id.constraintLayout), fragment.requireContext());
            return;
        }
        ShareHelper.requestStoragePermission(fragment.requireContext());
    }
}
