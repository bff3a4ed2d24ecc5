/*
 * DAO over quotes_table. It has an insertion adapter that writes a Quote with insert-or-replace,
 * and a lookup by id returned as LiveData that reruns whenever the table is invalidated.
 */
package dao

import androidx.lifecycle.LiveData
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import app.quotes.model.Quote

class QuoteDaoImpl(@JvmField val db: RoomDatabase) : QuoteDao {

    @JvmField
    val insertionAdapter = InsertionAdapter(db)

    // REPLACE: saving a quote with an existing _id overwrites that row; id 0 gets a new one.
    class InsertionAdapter(db: RoomDatabase) : EntityInsertionAdapter<Quote>(db) {
        override fun createQuery() =
            "INSERT OR REPLACE INTO `quotes_table` (`quote`,`quote_type`,`favorite`,`_id`) VALUES (?,?,?,nullif(?, 0))"

        // Indexes are 1-based and follow the column list: content, type, favorite, then id.
        public override fun bind(statement: SupportSQLiteStatement, entity: Quote) {
            statement.bindString(1, entity.content)
            statement.bindString(2, entity.type)
            statement.bindLong(3, entity.favorite.toLong())
            statement.bindLong(4, entity.id.toLong())
        }
    }

    override fun fetchQuoteById(id: Int): LiveData<Quote> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM quotes_table WHERE _id = ?", 1)
        query.bindLong(1, id.toLong())
        // Room reruns the lambda off the main thread after each change to quotes_table, reusing
        // the same bound query; a missing id yields null.
        return db.invalidationTracker.createLiveData(arrayOf("quotes_table")) {
            AllQuotesLiveQuery(this, query).call().firstOrNull()
        }
    }
}
