/*
 * Navigation direction from the quotes screen to the edit screen. Only the action id differs; the
 * argument Bundle comes from the wrapped BestQuotesToEditAction.
 */
package app.ui.listeners;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.talnolor.inspirationalquotes.R;

/**
 * Opens the edit screen from the quotes screen, with the same arguments as BestQuotesToEditAction.
 */
public final class QuotesToEditAction implements NavDirections {
    public final BestQuotesToEditAction arguments;

    public QuotesToEditAction(int id, boolean comeFromNotification) {
        this.arguments = new BestQuotesToEditAction(id, comeFromNotification);
    }

    @Override
    public final int getActionId() {
        // NavController can resolve this action only from a destination that declares it.
        return R.id.action_quotesFragment_to_editFragment;
    }

    @Override
    public final Bundle getArguments() {
        return arguments.getArguments();
    }
}
