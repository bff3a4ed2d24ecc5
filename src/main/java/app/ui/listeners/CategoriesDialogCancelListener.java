package app.ui.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.talnolor.inspirationalquotes.fragments.CategoriesFragment;

public final class CategoriesDialogCancelListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public CategoriesDialogCancelListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog alertDialog = this.dialog;
        int i = CategoriesFragment.MAX_CATEGORIES_SLOT;
        // cancel() runs any cancel listener on the dialog, then dismisses it.
        alertDialog.cancel();
    }
}
