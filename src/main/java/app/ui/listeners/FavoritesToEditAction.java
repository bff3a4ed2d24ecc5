/*
 * Navigation direction from the favourite screen to the edit screen. It supplies only its own
 * action id and reuses BestQuotesToEditAction for the id and comeFromNotification arguments.
 */
package app.ui.listeners;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.talnolor.inspirationalquotes.R;

/**
 * Opens the edit screen from the favorite screen, with the same arguments as BestQuotesToEditAction.
 */
public final class FavoritesToEditAction implements NavDirections {
    public final BestQuotesToEditAction arguments;

    public FavoritesToEditAction(int id, boolean comeFromNotification) {
        this.arguments = new BestQuotesToEditAction(id, comeFromNotification);
    }

    @Override
    public final int getActionId() {
        return R.id.action_favoriteFragment_to_editFragment;
    }

    @Override
    public final Bundle getArguments() {
        // The Bundle is whatever BestQuotesToEditAction builds, so both directions pass identical
        // keys.
        return arguments.getArguments();
    }
}
