/*
 * Switch handler that hides or shows the left and right quote marks together.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.CompoundButton;

import com.talnolor.inspirationalquotes.R;

public final class QuoteMarksToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final View rootView;

    public QuoteMarksToggleListener(View view) {
        this.rootView = view;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Checked removes both marks from layout.
        rootView.findViewById(R.id.leftQuoteMark).setVisibility(isChecked ? View.GONE : View.VISIBLE);
        rootView.findViewById(R.id.rightQuoteMark).setVisibility(isChecked ? View.GONE : View.VISIBLE);
    }
}
