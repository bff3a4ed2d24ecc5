/*
 * Edit-screen view model that creates one QuoteRepository from the application when constructed
 * and exposes it as a nullable field.
 */
package app.quotes.state

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.quotes.repository.QuoteRepository

class QuoteEditState(application: Application) : AndroidViewModel(application) {
    @JvmField var repository: QuoteRepository? = QuoteRepository(application)
}
