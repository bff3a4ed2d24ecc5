/*
 * Toggles the favorite flag on the bound quote, switches the button icon to match, and saves the
 * changed quote through the view model's repository.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.talnolor.inspirationalquotes.R;
import com.talnolor.inspirationalquotes.fragments.EditFragment;

import app.quotes.model.Quote;
import app.quotes.repository.QuoteRepository;
import app.quotes.state.QuoteEditState;

public final class FavoriteButtonListener implements View.OnClickListener {
    public final Quote quote;
    public final View rootView;
    public final EditFragment fragment;

    public FavoriteButtonListener(Quote quote, View view, EditFragment editFragment) {
        this.quote = quote;
        this.rootView = view;
        this.fragment = editFragment;
    }

    @Override
    public final void onClick(View view) {
        // Any non-zero favorite value counts as set, so one click turns it back to 0.
        if (quote.favorite == 0) {
            quote.favorite = 1;
            FloatingActionButton favoriteButton = rootView.findViewById(R.id.btnFav);
            favoriteButton.setImageResource(R.drawable.ic_favorite_red);
        } else {
            quote.favorite = 0;
            FloatingActionButton favoriteButton = rootView.findViewById(R.id.btnFav);
            favoriteButton.setImageResource(R.drawable.ic_favorite);
        }

        QuoteEditState quoteEditState = fragment.viewModel;
        // With no view model or repository, the icon and the in-memory flag still change but
        // nothing is saved.
        if (quoteEditState != null) {
            QuoteRepository quoteRepository = quoteEditState.repository;
            if (quoteRepository != null) {
                quoteRepository.insertQuote(quote);
            }
        }
    }
}
