package app.ui.listeners;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.talnolor.inspirationalquotes.R;
import com.talnolor.inspirationalquotes.fragments.EditFragment;

public final class QuoteMarksToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final View rootView;

    public QuoteMarksToggleListener(View view) {
        this.rootView = view;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        View view = this.rootView;
        // 8 is View.GONE and 0 is View.VISIBLE, so checked removes both marks from layout.
        int i = EditFragment.MAX_SCREEN_SLOT;
        ((ImageView) view.findViewById(R.id.leftQuoteMark)).setVisibility(z ? 8 : 0);
        ((ImageView) view.findViewById(R.id.rightQuoteMark)).setVisibility(z ? 8 : 0);
    }
}
