/*
 * Click handler that cancels the given dialog; the exit dialog uses it for its cancel button.
 */
package app.ui.listeners;

import android.app.AlertDialog;
import android.view.View;

public final class CategoriesDialogCancelListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public CategoriesDialogCancelListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.cancel();
    }
}
