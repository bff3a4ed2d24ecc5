/*
 * Contract for reading one quote by id as LiveData.
 */
package dao

import androidx.lifecycle.LiveData
import app.quotes.model.Quote

interface QuoteDao {
    fun fetchQuoteById(id: Int): LiveData<Quote>
}
