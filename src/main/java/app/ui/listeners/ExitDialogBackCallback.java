/*
 * Replaces back navigation on the categories screen with an exit confirmation. Each back press
 * inflates the exit dialog layout, builds an AlertDialog around it, links the cancel button to
 * CategoriesDialogCancelListener and the yes button to ExitConfirmListener, and shows the dialog.
 */
package app.ui.listeners;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.OnBackPressedCallback;

import com.google.android.material.button.MaterialButton;
import com.talnolor.inspirationalquotes.R;
import com.talnolor.inspirationalquotes.fragments.CategoriesFragment;

public final class ExitDialogBackCallback extends OnBackPressedCallback {

    public final CategoriesFragment fragment;
    public final LayoutInflater inflater;

    public ExitDialogBackCallback(CategoriesFragment categoriesFragment, LayoutInflater layoutInflater) {
        super(true);
        this.fragment = categoriesFragment;
        this.inflater = layoutInflater;
    }

    @Override
    public final void handleOnBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
        // A null parent means the root's layout params are not applied; the view goes to the
        // builder as it is.
        View dialogView = inflater.inflate(R.layout.exit_dialog_fragment, null);
        MaterialButton cancelButton = dialogView != null ? dialogView.findViewById(R.id.cancelBtn) : null;
        MaterialButton yesButton = dialogView != null ? dialogView.findViewById(R.id.yesBtn) : null;
        builder.setView(dialogView);
        // The dialog is created before the buttons are linked because both listeners need this
        // dialog instance to close it.
        AlertDialog dialog = builder.create();
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new CategoriesDialogCancelListener(dialog));
        }
        if (yesButton != null) {
            yesButton.setOnClickListener(new ExitConfirmListener(dialog, fragment));
        }
        dialog.show();
    }
}
