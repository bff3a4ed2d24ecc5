/*
 * Merges two inputs into one filtered list. LiveData pushes the full quote list into onChanged,
 * and edits to the query field reach afterTextChanged. Both paths run the same filter and hand the
 * matches to SearchAdapter.setQuotes.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.Observer;

import app.quotes.model.Quote;
import app.quotes.ui.SearchAdapter;

import com.talnolor.inspirationalquotes.R;
import com.talnolor.inspirationalquotes.fragments.SearchFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Keeps the latest quotes and shows those whose text contains the query, ignoring case.
 */
public final class SearchResultsObserver implements Observer<List<Quote>>, TextWatcher {
    public final SearchAdapter adapter;
    public final EditText query;
    /**
     * Empty until the first LiveData delivery, so a query typed before then finds nothing.
     */
    private List<Quote> quotes = new ArrayList<>();

    public SearchResultsObserver(SearchAdapter adapter, SearchFragment fragment, View view) {
        this.adapter = adapter;
        this.query = view.findViewById(R.id.searchQuery);
        // Registering here makes every keystroke refilter the latest stored list.
        query.addTextChangedListener(this);
    }

    @Override
    public void onChanged(List<Quote> quotes) {
        this.quotes = quotes;
        // Reapplies the current query, so newly arrived data is never shown unfiltered.
        afterTextChanged(query.getText());
    }

    @Override
    public void afterTextChanged(Editable text) {
        // Both sides are lower-cased with Locale.ROOT. An empty query is contained in every text,
        // so all quotes show, and "LIFE" matches "Life is short".
        String part = text.toString().toLowerCase(Locale.ROOT);
        List<Quote> found = new ArrayList<>();
        for (Quote quote : quotes) {
            if (quote.content.toLowerCase(Locale.ROOT).contains(part)) {
                found.add(quote);
            }
        }
        adapter.setQuotes(found);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
