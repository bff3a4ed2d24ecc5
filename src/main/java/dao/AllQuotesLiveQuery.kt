/*
 * Maps every row of the bound query's cursor to a Quote, in cursor order, and closes the cursor
 * whatever happens. fetchQuoteById wraps this in Room LiveData, and FavoriteQuotesLiveQuery reuses
 * it with different SQL.
 */
package dao

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import app.quotes.model.Quote
import java.util.concurrent.Callable

// Runs the query on each change of quotes_table and reads every row.
open class AllQuotesLiveQuery(@JvmField val dao: QuoteDaoImpl, @JvmField val query: RoomSQLiteQuery) : Callable<List<Quote>?> {
    override fun call(): List<Quote> {
        val cursor = dao.db.query(query)
        try {
            // Throws IllegalArgumentException if the SELECT lacks any of these four columns.
            val quoteIndex = getColumnIndexOrThrow(cursor, "quote")
            val typeIndex = getColumnIndexOrThrow(cursor, "quote_type")
            val favoriteIndex = getColumnIndexOrThrow(cursor, "favorite")
            val idIndex = getColumnIndexOrThrow(cursor, "_id")
            val list = ArrayList<Quote>(cursor.count)
            while (cursor.moveToNext()) {
                val quote = Quote(cursor.getString(quoteIndex), cursor.getString(typeIndex), cursor.getInt(favoriteIndex))
                // id is not a constructor parameter, so it is assigned after the Quote is built.
                quote.id = cursor.getInt(idIndex)
                list.add(quote)
            }
            return list
        } finally {
            cursor.close()
        }
    }
}
