/*
 * Cycles the quote text through the fonts in ShareHelper.fontList, loading each from the app's
 * assets and moving the shared lastIndex forward.
 */
package app.ui.listeners;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import app.reminder.ShareHelper;

import com.talnolor.inspirationalquotes.R;
import com.talnolor.inspirationalquotes.fragments.EditFragment;

import kotlin.jvm.internal.Intrinsics;

public final class FontButtonListener implements View.OnClickListener {
    public final View rootView;
    public final EditFragment fragment;

    public FontButtonListener(View view, EditFragment editFragment) {
        this.rootView = view;
        this.fragment = editFragment;
    }

    @Override
    public final void onClick(View view) {
        TextView textView = rootView.findViewById(R.id.contentText);
        Intrinsics.checkNotNullExpressionValue(textView, "view.contentText");
        textView.setTypeface(Typeface.createFromAsset(fragment.requireContext().getAssets(), ShareHelper.fontList.get(ShareHelper.lastIndex)));
        // The index wraps to 0 after the last entry; with 3 fonts, clicks use 0, 1, 2, 0. The
        // index is static, so the cycle continues across screens.
        ShareHelper.lastIndex++;
        if (ShareHelper.lastIndex >= ShareHelper.fontList.size()) {
            ShareHelper.lastIndex = 0;
        }
    }
}
