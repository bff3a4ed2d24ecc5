package app.quotes.repository

import android.app.Application
import android.os.AsyncTask
import com.talnolor.inspirationalquotes.database_files.database.RecipeDatabase
import h1.g_2
import h1.j_2
import h1.k_2
import w5.AllQuotesLiveQuery
import w5.FavoriteQuotesLiveQuery
import w5.QuoteDao
import w5.QuoteDaoImpl
import x5.Quote

class QuoteRepository(application: Application) {

    @JvmField
    var database: RecipeDatabase
    @JvmField
    var quotesDao: QuoteDao?

    @JvmField
    var allQuotes : k_2<List<Quote>>
    @JvmField
    var favoriteQuotes : k_2<List<Quote>>

    init {
        val context = application.applicationContext
        // The shared database is built only once
        if (RecipeDatabase.InstanceHolder.instance == null) {
            val builder = g_2.a(application, RecipeDatabase::class.java, "InspirationalQuotes.db")
            builder.m = "InspirationalQuotes.db"
            RecipeDatabase.InstanceHolder.instance = builder.b() as RecipeDatabase
        }
        database = RecipeDatabase.InstanceHolder.instance as RecipeDatabase
        quotesDao = database.quoteDao()
        val allQuotesDao = database.quoteDao() as QuoteDaoImpl
        val allQuotesQuery = j_2.c("SELECT * FROM quotes_table ORDER BY _id DESC", 0)
        // Each live query is registered against quotes_table, the only table its SQL reads.
        allQuotes = allQuotesDao.db.e.c(
            arrayOf("quotes_table"),
            AllQuotesLiveQuery(allQuotesDao, allQuotesQuery)
        ) as k_2<List<Quote>>
        val favoriteQuotesDao = database.quoteDao() as QuoteDaoImpl
        // Only rows whose favorite column is exactly 1 count as favorites.
        val favoriteQuotesQuery = j_2.c("SELECT * FROM quotes_table WHERE favorite = 1", 0)
        favoriteQuotes = favoriteQuotesDao.db.e.c(
            arrayOf("quotes_table"),
            FavoriteQuotesLiveQuery(favoriteQuotesDao, favoriteQuotesQuery)
        ) as k_2<List<Quote>>
    }


     class InsertQuoteTask(@JvmField var quotesDao: QuoteDao) : AsyncTask<Quote, Void, Void>() {
        override fun doInBackground(vararg quotes: Quote?): Void? {
            // Exactly the first argument is inserted: extra quotes are ignored and calling with
            // none throws.
            val quote = quotes[0]!!
            val impl = quotesDao as QuoteDaoImpl
            impl.db.b()
            impl.db.c()
            try {
                val adapter = impl.insertionAdapter
                val statement = adapter.a()
                try {
                    adapter.d(statement, quote)
                    statement.f()
                } finally {
                    // Runs even if binding or executing the statement throws.
                    adapter.c(statement)
                }
                // Reached only when the insert did not throw; db.g() below runs in both cases.
                impl.db.k()
            } finally {
                impl.db.g()
            }
            return null
        }
    }

     class LoadAllQuotesTask(@JvmField var quotesDao: QuoteDao) : AsyncTask<Void, Void, List<Quote>>() {
        override fun doInBackground(vararg voids: Void): List<Quote> {
            val impl = quotesDao as QuoteDaoImpl
            // Highest _id comes first.
            val query = j_2.c("SELECT * FROM quotes_table ORDER BY _id DESC", 0)
            impl.db.b()
            val cursor = impl.db.j(query)
            try {
                // Column indexes are resolved by name once, so row reads do not depend on column
                // order.
                val quoteIndex = d4.a_2.j(cursor, "quote")
                val typeIndex = d4.a_2.j(cursor, "quote_type")
                val favoriteIndex = d4.a_2.j(cursor, "favorite")
                val idIndex = d4.a_2.j(cursor, "_id")
                // Presized to the row count; an empty table returns an empty list, never null.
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
                // The cursor is closed and query.g() called even if reading a row throws.
                cursor.close()
                query.g()
            }
        }
    }

     class LoadFavoriteQuotesTask(@JvmField var quotesDao: QuoteDao) : AsyncTask<Void, Void, List<Quote>>() {
        override fun doInBackground(vararg voids: Void): List<Quote> {
            val impl = quotesDao as QuoteDaoImpl
            val query = j_2.c("SELECT * FROM quotes_table WHERE favorite = 1", 0)
            impl.db.b()
            val cursor = impl.db.j(query)
            try {
                val quoteIndex = d4.a_2.j(cursor, "quote")
                val typeIndex = d4.a_2.j(cursor, "quote_type")
                val favoriteIndex = d4.a_2.j(cursor, "favorite")
                val idIndex = d4.a_2.j(cursor, "_id")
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
                query.g()
            }
        }
    }


     class LoadQuoteByIdTask(@JvmField var quotesDao: QuoteDao, @JvmField var quoteId: Int) : AsyncTask<Void, Void, Quote?>() {
        override fun doInBackground(vararg voids: Void): Quote? {
            val impl = quotesDao as QuoteDaoImpl
            val query = j_2.c("SELECT * FROM quotes_table WHERE _id = ?", 1)
            // Binding positions start at 1; the Int id is widened to Long.
            query.d(1, quoteId.toLong())
            impl.db.b()
            val cursor = impl.db.j(query)
            try {
                val quoteIndex = d4.a_2.j(cursor, "quote")
                val typeIndex = d4.a_2.j(cursor, "quote_type")
                val favoriteIndex = d4.a_2.j(cursor, "favorite")
                val idIndex = d4.a_2.j(cursor, "_id")
                // Returns null when no row matches; only the first row is read.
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
                query.g()
            }
        }
    }


    class LoadQuoteTypesTask(@JvmField var quotesDao: QuoteDao) : AsyncTask<Void, Void, List<String>>() {
        override fun doInBackground(vararg voids: Void): List<String> {
            val impl = quotesDao as QuoteDaoImpl
            // Each type appears once, so the single result column is read at index 0.
            val query = j_2.c("SELECT DISTINCT quote_type FROM quotes_table", 0)
            impl.db.b()
            val cursor = impl.db.j(query)
            try {
                val list = ArrayList<String>(cursor.count)
                while (cursor.moveToNext()) {
                    list.add(cursor.getString(0))
                }
                return list
            } finally {
                cursor.close()
                query.g()
            }
        }
    }

     class LoadQuotesByTypeTask(@JvmField var quotesDao: QuoteDao, @JvmField var quoteType: String?) : AsyncTask<Void, Void, List<Quote>>() {
        override fun doInBackground(vararg voids: Void): List<Quote> {
            val impl = quotesDao as QuoteDaoImpl
            val query = j_2.c("SELECT * FROM quotes_table WHERE quote_type =?", 1)
            // A null type goes through query.e(1), since query.f takes the string.
            if (quoteType == null) {
                query.e(1)
            } else {
                query.f(1, quoteType)
            }
            impl.db.b()
            val cursor = impl.db.j(query)
            try {
                val quoteIndex = d4.a_2.j(cursor, "quote")
                val typeIndex = d4.a_2.j(cursor, "quote_type")
                val favoriteIndex = d4.a_2.j(cursor, "favorite")
                val idIndex = d4.a_2.j(cursor, "_id")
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
                query.g()
            }
        }
    }


     fun fetchAllQuotes(): List<Quote> {
         // get() blocks the calling thread until the load ends and throws if quotesDao is null or
         // the task fails.
         return LoadAllQuotesTask(quotesDao!!).execute().get()

    }

      fun insertQuote(quote: Quote) {
            // Returns before the insert runs, so the caller learns nothing of its outcome or
            // failure.
            InsertQuoteTask(quotesDao!!).execute(quote)

    }
}
