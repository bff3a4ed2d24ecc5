/*
 * Builds a QuoteRepository on construction and captures its allQuotes LiveData once as results,
 * which is null only when repository is.
 */
package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.quotes.model.Quote
import app.quotes.repository.QuoteRepository

class SearchViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField var repository: QuoteRepository? = QuoteRepository(application)
    val results: LiveData<List<Quote>>? = repository?.allQuotes
}
