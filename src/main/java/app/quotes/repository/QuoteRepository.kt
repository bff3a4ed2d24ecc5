/*
 * Gives the app access to a quotes table in a Room database that is created once per process from
 * a packaged asset and shared through RecipeDatabase.InstanceHolder. The constructor builds that
 * database if needed. It then wires two LiveData lists that Room's invalidation tracker re-queries
 * when quotes_table changes. Reads and the insert are AsyncTask subclasses that run raw SQL on the
 * DAO implementation's database off the main thread, map cursor rows to Quote objects and release
 * the pooled query in finally. fetchAllQuotes waits for its task's result, while insertQuote
 * returns at once and the change reaches observers through the LiveData.
 */
package app.quotes.repository

import android.app.Application
import android.os.AsyncTask
import com.talnolor.inspirationalquotes.database_files.database.RecipeDatabase
import androidx.lifecycle.LiveData
import androidx.room.Room
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import app.quotes.model.Quote
import dao.AllQuotesLiveQuery
import dao.FavoriteQuotesLiveQuery
import dao.QuoteDao
import dao.QuoteDaoImpl

/**
 * Every instance shares the same database, so a second repository reuses it and only adds new
 * LiveData objects.
 */
class QuoteRepository(application: Application) {

    @JvmField
    var database: RecipeDatabase
    @JvmField
    var quotesDao: QuoteDao?

    @JvmField
    var allQuotes : LiveData<List<Quote>>
    @JvmField
    var favoriteQuotes : LiveData<List<Quote>>

    init {
        // The shared database is built only once
        if (RecipeDatabase.InstanceHolder.instance == null) {
            val builder = Room.databaseBuilder(application, RecipeDatabase::class.java, "InspirationalQuotes.db")
            // createFromAsset makes Room copy the packaged file only when the database file does
            // not exist yet, so data already on the device is kept.
            builder.createFromAsset("InspirationalQuotes.db")
            RecipeDatabase.InstanceHolder.instance = builder.build() as RecipeDatabase
        }
        database = RecipeDatabase.InstanceHolder.instance as RecipeDatabase
        quotesDao = database.quoteDao()
        // The cast exposes the implementation's db field; any other QuoteDao implementation would
        // make it throw ClassCastException.
        val allQuotesDao = database.quoteDao() as QuoteDaoImpl
        val allQuotesQuery = RoomSQLiteQuery.acquire("SELECT * FROM quotes_table ORDER BY _id DESC", 0)
        // Observing quotes_table means any write to that table marks this LiveData stale; Room
        // computes the new value on its query executor, not on the caller's thread.
        allQuotes = allQuotesDao.db.invalidationTracker.createLiveData(
            arrayOf("quotes_table"),
            AllQuotesLiveQuery(allQuotesDao, allQuotesQuery)
        ) as LiveData<List<Quote>>
        val favoriteQuotesDao = database.quoteDao() as QuoteDaoImpl
        // favorite is an integer column where 1 marks a favorite; with no ORDER BY, rows come back
        // in whatever order SQLite returns them.
        val favoriteQuotesQuery = RoomSQLiteQuery.acquire("SELECT * FROM quotes_table WHERE favorite = 1", 0)
        favoriteQuotes = favoriteQuotesDao.db.invalidationTracker.createLiveData(
            arrayOf("quotes_table"),
            FavoriteQuotesLiveQuery(favoriteQuotesDao, favoriteQuotesQuery)
        ) as LiveData<List<Quote>>
    }


     /**
      * Inserts only quotes[0]; a null or missing first argument throws before any transaction
      * starts.
      */
     class InsertQuoteTask(@JvmField var quotesDao: QuoteDao) : AsyncTask<Quote, Void, Void>() {
        override fun doInBackground(vararg quotes: Quote?): Void? {
            val quote = quotes[0]!!
            val impl = quotesDao as QuoteDaoImpl
            // Throws on the main thread; doInBackground runs on a worker thread when the task is
            // started with execute, so the check passes there.
            impl.db.assertNotMainThread()
            // Ending the transaction lets Room's invalidation tracker see the write, and that is
            // what refreshes allQuotes and favoriteQuotes.
            impl.db.beginTransaction()
            try {
                val adapter = impl.insertionAdapter
                // The adapter hands out a reusable compiled statement; release in finally returns
                // it even if bind or executeInsert throws.
                val statement = adapter.acquire()
                try {
                    adapter.bind(statement, quote)
                    statement.executeInsert()
                } finally {
                    adapter.release(statement)
                }
                // Reached only when the insert did not throw; db.endTransaction() below runs in both cases.
                impl.db.setTransactionSuccessful()
            } finally {
                impl.db.endTransaction()
            }
            return null
        }
    }

     /**
      * Same query and order as allQuotes, but returns a one-shot snapshot instead of a live list.
      */
     class LoadAllQuotesTask(@JvmField var quotesDao: QuoteDao) : AsyncTask<Void, Void, List<Quote>>() {
        override fun doInBackground(vararg voids: Void): List<Quote> {
            val impl = quotesDao as QuoteDaoImpl
            // acquire takes a query object from Room's shared pool; query.release() in finally
            // gives it back.
            val query = RoomSQLiteQuery.acquire("SELECT * FROM quotes_table ORDER BY _id DESC", 0)
            impl.db.assertNotMainThread()
            val cursor = impl.db.query(query)
            try {
                // Indexes are looked up once by name, so a missing column fails before any row is
                // read.
                val quoteIndex = getColumnIndexOrThrow(cursor, "quote")
                val typeIndex = getColumnIndexOrThrow(cursor, "quote_type")
                val favoriteIndex = getColumnIndexOrThrow(cursor, "favorite")
                val idIndex = getColumnIndexOrThrow(cursor, "_id")
                // Presized to the row count; an empty table yields an empty list, never null.
                val list = ArrayList<Quote>(cursor.count)
                while (cursor.moveToNext()) {
                    val quote = Quote(
                        cursor.getString(quoteIndex),
                        cursor.getString(typeIndex),
                        cursor.getInt(favoriteIndex)
                    )
                    // The row id is assigned after construction rather than passed to the
                    // constructor.
                    quote.id = cursor.getInt(idIndex)
                    list.add(quote)
                }
                return list
            } finally {
                // The cursor is closed and query.release() called even if reading a row throws.
                cursor.close()
                query.release()
            }
        }
    }

     /**
      * Snapshot counterpart of favoriteQuotes: the rows whose favorite column equals 1.
      */
     class LoadFavoriteQuotesTask(@JvmField var quotesDao: QuoteDao) : AsyncTask<Void, Void, List<Quote>>() {
        override fun doInBackground(vararg voids: Void): List<Quote> {
            val impl = quotesDao as QuoteDaoImpl
            val query = RoomSQLiteQuery.acquire("SELECT * FROM quotes_table WHERE favorite = 1", 0)
            impl.db.assertNotMainThread()
            val cursor = impl.db.query(query)
            try {
                val quoteIndex = getColumnIndexOrThrow(cursor, "quote")
                val typeIndex = getColumnIndexOrThrow(cursor, "quote_type")
                val favoriteIndex = getColumnIndexOrThrow(cursor, "favorite")
                val idIndex = getColumnIndexOrThrow(cursor, "_id")
                val list = ArrayList<Quote>(cursor.count)
                while (cursor.moveToNext()) {
                    val quote = Quote(
                        cursor.getString(quoteIndex),
                        cursor.getString(typeIndex),
                        cursor.getInt(favoriteIndex)
                    )
                    quote.id = cursor.getInt(idIndex)
                    list.add(quote)
                }
                return list
            } finally {
                cursor.close()
                query.release()
            }
        }
    }


     /**
      * Looks up one row by _id and returns null when no row matches.
      */
     class LoadQuoteByIdTask(@JvmField var quotesDao: QuoteDao, @JvmField var quoteId: Int) : AsyncTask<Void, Void, Quote?>() {
        override fun doInBackground(vararg voids: Void): Quote? {
            val impl = quotesDao as QuoteDaoImpl
            val query = RoomSQLiteQuery.acquire("SELECT * FROM quotes_table WHERE _id = ?", 1)
            // SQLite arguments are 1-based; the Int id is widened to Long, so 42 is bound as 42L.
            query.bindLong(1, quoteId.toLong())
            impl.db.assertNotMainThread()
            val cursor = impl.db.query(query)
            try {
                val quoteIndex = getColumnIndexOrThrow(cursor, "quote")
                val typeIndex = getColumnIndexOrThrow(cursor, "quote_type")
                val favoriteIndex = getColumnIndexOrThrow(cursor, "favorite")
                val idIndex = getColumnIndexOrThrow(cursor, "_id")
                // moveToFirst is false on an empty result; if several rows shared an _id, only the
                // first would be returned.
                return if (cursor.moveToFirst()) {
                    val quote = Quote(
                        cursor.getString(quoteIndex),
                        cursor.getString(typeIndex),
                        cursor.getInt(favoriteIndex)
                    )
                    quote.id = cursor.getInt(idIndex)
                    quote
                } else {
                    null
                }
            } finally {
                cursor.close()
                query.release()
            }
        }
    }


    class LoadQuoteTypesTask(@JvmField var quotesDao: QuoteDao) : AsyncTask<Void, Void, List<String>>() {
        override fun doInBackground(vararg voids: Void): List<String> {
            val impl = quotesDao as QuoteDaoImpl
            // Each distinct quote_type appears once, in the order SQLite returns.
            val query = RoomSQLiteQuery.acquire("SELECT DISTINCT quote_type FROM quotes_table", 0)
            impl.db.assertNotMainThread()
            val cursor = impl.db.query(query)
            try {
                val list = ArrayList<String>(cursor.count)
                while (cursor.moveToNext()) {
                    // Column 0 is the only selected column, so no lookup by name is needed.
                    list.add(cursor.getString(0))
                }
                return list
            } finally {
                cursor.close()
                query.release()
            }
        }
    }

     class LoadQuotesByTypeTask(@JvmField var quotesDao: QuoteDao, @JvmField var quoteType: String?) : AsyncTask<Void, Void, List<Quote>>() {
        override fun doInBackground(vararg voids: Void): List<Quote> {
            val impl = quotesDao as QuoteDaoImpl
            val query = RoomSQLiteQuery.acquire("SELECT * FROM quotes_table WHERE quote_type =?", 1)
            // A null type goes through query.bindNull(1), since query.bindString takes the string.
            if (quoteType == null) {
                // In SQL, quote_type = NULL is never true, so a null type yields an empty list.
                query.bindNull(1)
            } else {
                query.bindString(1, quoteType!!)
            }
            impl.db.assertNotMainThread()
            val cursor = impl.db.query(query)
            try {
                val quoteIndex = getColumnIndexOrThrow(cursor, "quote")
                val typeIndex = getColumnIndexOrThrow(cursor, "quote_type")
                val favoriteIndex = getColumnIndexOrThrow(cursor, "favorite")
                val idIndex = getColumnIndexOrThrow(cursor, "_id")
                val list = ArrayList<Quote>(cursor.count)
                while (cursor.moveToNext()) {
                    val quote = Quote(
                        cursor.getString(quoteIndex),
                        cursor.getString(typeIndex),
                        cursor.getInt(favoriteIndex)
                    )
                    quote.id = cursor.getInt(idIndex)
                    list.add(quote)
                }
                return list
            } finally {
                cursor.close()
                query.release()
            }
        }
    }


     fun fetchAllQuotes(): List<Quote> {
         // get() blocks the calling thread until the background query finishes, and rethrows a
         // failure wrapped in ExecutionException.
         return LoadAllQuotesTask(quotesDao!!).execute().get()

    }

      fun insertQuote(quote: Quote) {
            // Returns without waiting; the new row reaches callers through allQuotes once the
            // insert commits.
            InsertQuoteTask(quotesDao!!).execute(quote)

    }
}
