/*
 * Rebuilds the edit screen from each quote the observed data emits. It sets the text, restores the
 * current background image from ShareHelper, makes the content draggable, and attaches new
 * listeners to the font, image, save, share and favorite buttons. The favorite listener keeps this
 * Quote instance, so each emission binds it again and toggles act on the latest object.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import app.quotes.model.Quote;
import app.reminder.ShareHelper;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.talnolor.inspirationalquotes.R;
import com.talnolor.inspirationalquotes.fragments.EditFragment;

import kotlin.jvm.internal.Intrinsics;

public final class EditQuoteObserver implements Observer<Quote> {
    public final View view;
    public final EditFragment fragment;

    public EditQuoteObserver(View view, EditFragment fragment) {
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Quote quote) {
        ((TextView) view.findViewById(R.id.contentText)).setText(quote.content);
        ConstraintLayout contentLayout = view.findViewById(R.id.contentLayout);
        Intrinsics.checkNotNullExpressionValue(contentLayout, "view.contentLayout");
        Intrinsics.checkNotNullExpressionValue((RelativeLayout) view.findViewById(R.id.mainLayout), "view.mainLayout");
        // The touch listener stores its drag offsets on the fragment, so replacing the listener on
        // a new emission keeps that state.
        contentLayout.setOnTouchListener(new QuoteTouchListener(fragment));
        ImageView imageView = view.findViewById(R.id.imageView);
        Intrinsics.checkNotNullExpressionValue(imageView, "view.imageView");
        // imageIndex must be a valid position in imageList or get throws. Because the index is
        // shared, the chosen background carries over to later emissions.
        Integer imageResource = ShareHelper.imageList.get(ShareHelper.imageIndex);
        Intrinsics.checkNotNullExpressionValue(imageResource, "imageListAssets[imageIndex]");
        imageView.setImageResource(imageResource.intValue());
        ((FloatingActionButton) view.findViewById(R.id.btnFont)).setOnClickListener(new FontButtonListener(view, fragment));
        ((FloatingActionButton) view.findViewById(R.id.btnImage)).setOnClickListener(new ImageButtonListener(view, fragment));
        ((FloatingActionButton) view.findViewById(R.id.btnSave)).setOnClickListener(new SaveButtonListener(fragment, view));
        ((FloatingActionButton) view.findViewById(R.id.btnShare)).setOnClickListener(new ShareButtonListener(fragment));
        // A favorite value of 0 shows the plain icon; any other value shows the red one.
        if (quote.favorite == 0) {
            FloatingActionButton favoriteButton = view.findViewById(R.id.btnFav);
            favoriteButton.setImageResource(R.drawable.ic_favorite);
        } else {
            FloatingActionButton favoriteButton = view.findViewById(R.id.btnFav);
            favoriteButton.setImageResource(R.drawable.ic_favorite_red);
        }
        ((FloatingActionButton) view.findViewById(R.id.btnFav)).setOnClickListener(new FavoriteButtonListener(quote, view, fragment));
    }
}
