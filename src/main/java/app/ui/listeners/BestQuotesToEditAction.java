/*
 * Navigation directions from the best-quotes screen to the edit screen, carrying a quote id and
 * whether the visit began at a notification. getArguments packs both into a Bundle under the keys
 * "id" and "comeFromNotification". equals, hashCode and toString use only that pair, so two
 * actions with the same values are interchangeable.
 */
package app.ui.listeners;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.talnolor.inspirationalquotes.R;

public final class BestQuotesToEditAction implements NavDirections {
    public final int id;
    public final boolean comeFromNotification;

    public BestQuotesToEditAction(int id, boolean comeFromNotification) {
        this.id = id;
        this.comeFromNotification = comeFromNotification;
    }

    @Override
    public final int getActionId() {
        // Navigation action id used with the arguments built in getArguments().
        return R.id.action_bestQuotesFragment_to_editFragment;
    }

    @Override
    public final Bundle getArguments() {
        final Bundle bundle = new Bundle();
        bundle.putInt("id", this.id);
        bundle.putBoolean("comeFromNotification", this.comeFromNotification);
        return bundle;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // The pattern binds the cast value for the field checks below; null fails instanceof and
        // returns false.
        if (!(object instanceof BestQuotesToEditAction actionBestQuotesFragmentToEditFragment)) {
            return false;
        }
        if (this.id != actionBestQuotesFragmentToEditFragment.id) {
            return false;
        }
        return this.comeFromNotification == actionBestQuotesFragmentToEditFragment.comeFromNotification;
    }

    public final int hashCode() {
        final int id = this.id;
        final boolean comeFromNotification = this.comeFromNotification;
        // Example: id 7 with the flag set gives 7 * 31 + 1 = 218. Equal actions hash alike because
        // both methods read the same two fields.
        return id * 31 + (comeFromNotification ? 1 : 0);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("ActionBestQuotesFragmentToEditFragment(id=");
        builder.append(this.id);
        builder.append(", comeFromNotification=");
        builder.append(this.comeFromNotification);
        builder.append(')');
        return builder.toString();
    }
}
