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
        // Created enabled, so every back press lands here while registered, and each press builds
        // a fresh dialog.
        super(true);
        this.fragment = categoriesFragment;
        this.inflater = layoutInflater;
    }

    @Override
    public final void handleOnBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
        // With a null root, layout params on the XML root are not applied.
        View inflate = inflater.inflate(R.layout.exit_dialog_fragment, null);
        MaterialButton materialButton = inflate != null ? (MaterialButton) inflate.findViewById(R.id.cancelBtn) : null;
        MaterialButton materialButton2 = inflate != null ? (MaterialButton) inflate.findViewById(R.id.yesBtn) : null;
        builder.setView(inflate);
        // Listeners are attached after create() because both need the dialog instance. Cancel just
        // closes it, yes exits.
        AlertDialog create = builder.create();
        if (materialButton != null) {
            materialButton.setOnClickListener(new CategoriesDialogCancelListener(create));
        }
        if (materialButton2 != null) {
            materialButton2.setOnClickListener(new ExitConfirmListener(create, fragment));
        }
        create.show();
    }
}
