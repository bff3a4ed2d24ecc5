/*
 * Click handler that asks ShareHelper to switch the edit screen's background image to the next
 * one, using the fragment's context.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.ImageView;

import app.reminder.ShareHelper;

import com.talnolor.inspirationalquotes.R;
import com.talnolor.inspirationalquotes.fragments.EditFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ImageButtonListener implements View.OnClickListener {
    public final View rootView;
    public final EditFragment fragment;

    public ImageButtonListener(View view, EditFragment editFragment) {
        this.rootView = view;
        this.fragment = editFragment;
    }

    @Override
    public final void onClick(View view) {
        ImageView imageView = rootView.findViewById(R.id.imageView);
        Intrinsics.checkNotNullExpressionValue(imageView, "view.imageView");
        // ShareHelper picks the image and tracks the index. requireContext throws if the fragment
        // is detached.
        ShareHelper.setNextImage(imageView, fragment.requireContext());
    }
}
