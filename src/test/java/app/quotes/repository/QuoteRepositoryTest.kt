/*
 * Tests QuoteRepository against a seeded test database: 1200 quotes, 200 in each of six types,
 * five of them favourites. Each test starts from TestDatabase.reset() and a fresh repository.
 * One-shot reads go through the repository's load tasks, with get() blocking for the result.
 * LiveData reads go through await, which pumps the main looper until a value passes a check.
 */
package app.quotes.repository

import com.talnolor.inspirationalquotes.TestDatabase
import android.os.Looper
import androidx.lifecycle.LiveData
import app.quotes.model.Quote
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class QuoteRepositoryTest {
    private lateinit var repo: QuoteRepository

    @Before
    fun open() {
        TestDatabase.reset()
        repo = QuoteRepository(RuntimeEnvironment.getApplication())
    }

    /**
     * Polls up to 500 times, about 5 seconds. Idling the main looper delivers pending LiveData
     * values, and the first one that done accepts is returned from await by the non-local return.
     */
    private fun <T> await(data: LiveData<T>, done: (T) -> Boolean): T {
        var last: T? = null
        data.observeForever { last = it }
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            last?.let { if (done(it)) return it }
            Thread.sleep(10)
        }
        throw AssertionError("no value: $last")
    }

    private fun dao() = repo.quotesDao!!

    @Test
    fun quoteTypesAreListedOnce() {
        val types = QuoteRepository.LoadQuoteTypesTask(dao()).execute().get()
        // Sorted because only the set of types, each listed once, is asserted, not their order.
        assertEquals(listOf("Friendship", "Happiness", "Life", "Motivational", "Success", "Wisdom"), types.sorted())
    }

    @Test
    fun quotesOfOneTypeAreLoaded() {
        val quotes = QuoteRepository.LoadQuotesByTypeTask(dao(), "Wisdom").execute().get()
        assertEquals(200, quotes.size)
        assertTrue(quotes.all { it.type == "Wisdom" })
    }

    @Test
    fun typeWithNoQuotesGivesEmptyList() {
        assertTrue(QuoteRepository.LoadQuotesByTypeTask(dao(), "Poetry").execute().get().isEmpty())
    }

    @Test
    fun allQuotesComeNewestFirst() {
        val ids = repo.fetchAllQuotes().map { it.id }
        assertEquals(1200, ids.size)
        // Newest first means the ids are in descending order.
        assertEquals(ids.sortedDescending(), ids)
        // The live list must match the one-shot read exactly, order included.
        assertEquals(ids, await(repo.allQuotes) { true }.map { it.id })
    }

    @Test
    fun favouritesAreLoaded() {
        val favorites = QuoteRepository.LoadFavoriteQuotesTask(dao()).execute().get()
        assertEquals(listOf(3, 57, 210, 640, 1111), favorites.map { it.id }.sorted())
        assertTrue(favorites.all { it.favorite == 1 })
    }

    @Test
    fun quoteIsLoadedByIdLive() {
        val quote = await(dao().fetchQuoteById(57)) { true }
        assertEquals("Every morning fuels a stronger you.", quote.content)
        assertEquals("Motivational", quote.type)
        assertEquals(1, quote.favorite)
    }

    @Test
    fun liveFavouritesFollowASavedQuote() {
        // Waiting for the first five means that seeing six later shows the LiveData reacted to the
        // save.
        await(repo.favoriteQuotes) { it.size == 5 }
        val quote = QuoteRepository.LoadQuoteByIdTask(dao(), 10).execute().get()!!
        quote.favorite = 1
        repo.insertQuote(quote)
        assertTrue(await(repo.favoriteQuotes) { it.size == 6 }.any { it.id == 10 })
    }

    @Test
    fun favouriteToggleReplacesTheRowAndSurvivesReload() {
        val quote = QuoteRepository.LoadQuoteByIdTask(dao(), 3).execute().get()!!
        quote.favorite = 0
        repo.insertQuote(quote)
        repo.fetchAllQuotes()
        // Runs setup again; the checks below expect the change to last through it, with all 1200
        // rows kept and favourites down from 5 to 4.
        open()
        val saved: Quote = QuoteRepository.LoadQuoteByIdTask(dao(), 3).execute().get()!!
        assertEquals(0, saved.favorite)
        assertEquals(quote.content, saved.content)
        assertEquals(1200, repo.fetchAllQuotes().size)
        assertEquals(4, QuoteRepository.LoadFavoriteQuotesTask(dao()).execute().get().size)
    }
}
