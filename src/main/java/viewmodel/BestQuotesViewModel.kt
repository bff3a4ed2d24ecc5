/*
 * Best-quotes view model that creates its own QuoteRepository from the application and holds it in
 * a nullable field.
 */
package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.quotes.repository.QuoteRepository

class BestQuotesViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField var repository: QuoteRepository? = QuoteRepository(application)
}
