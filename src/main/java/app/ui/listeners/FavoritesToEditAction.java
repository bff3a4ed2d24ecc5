package app.ui.listeners;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.talnolor.inspirationalquotes.R;

public final class FavoritesToEditAction implements NavDirections {
    public final int id;
    public final boolean comeFromNotification;

    public FavoritesToEditAction(int i, boolean z) {
        this.id = i;
        this.comeFromNotification = z;
    }

    @Override
    public final int getActionId() {
        return R.id.action_favoriteFragment_to_editFragment;
    }

    @Override
    public final Bundle getArguments() {
        final Bundle bundle = new Bundle();
        bundle.putInt("id", this.id);
        bundle.putBoolean("comeFromNotification", this.comeFromNotification);
        return bundle;
    }
}
