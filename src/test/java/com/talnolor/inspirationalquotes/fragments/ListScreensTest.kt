/*
 * Tests the list screens: categories, quotes of one type, best quotes, favourites and search.
 * Helpers read each adapter position's view type, fetch a row's view after idling so it is laid
 * out, switch screens through the bottom bar, and read the current destination and its id
 * argument. The repository is built from the activity's application, so touching it first also
 * builds the activity.
 */
package com.talnolor.inspirationalquotes.fragments

import com.talnolor.inspirationalquotes.TestDatabase
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.quotes.repository.QuoteRepository
import app.quotes.ui.SearchAdapter
import dao.QuoteDaoImpl
import app.reminder.ShareHelper
import com.google.android.material.R.id.snackbar_action
import com.google.android.material.R.id.snackbar_text
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.talnolor.inspirationalquotes.R
import com.talnolor.inspirationalquotes.activity.MainActivity
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ListScreensTest {
    private val a by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }
    private val nav get() = Navigation.findNavController(a, R.id.nav_host_fragment)
    private val repo by lazy { QuoteRepository(a.application) }
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun dest() = nav.currentDestination!!.id
    private fun editId() = nav.currentBackStackEntry!!.arguments!!.getInt("id")
    private fun list() = a.findViewById<RecyclerView>(R.id.recyclerView)
    /**
     * Lists the view type at every adapter position; the tests count type 0 and type 1 entries and
     * check their order.
     */
    private fun types() = list().adapter!!.run { (0 until itemCount).map { getItemViewType(it) } }
    /**
     * Idles first so the row is bound; a position that is not laid out gives a null holder and
     * fails.
     */
    private fun row(i: Int): View { idle(); return list().findViewHolderForAdapterPosition(i)!!.itemView }
    private fun <T : View> View.v(id: Int) = findViewById<T>(id)
    private fun go(id: Int) { a.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = id; idle() }
    private fun favorites() = QuoteRepository.LoadFavoriteQuotesTask(repo.quotesDao!!).execute().get()

    @Before fun reset() = TestDatabase.reset()

    @Test fun categoriesOpenQuotesOfATypeAndSearch() {
        idle()
        // Eight positions: six rows of type 0, with type 1 at positions 1 and 5.
        assertEquals(listOf(0, 1, 0, 0, 0, 1, 0, 0), types())
        val type = (row(0) as TextView).text.toString()
        row(0).performClick(); idle()
        assertEquals(R.id.quotesFragment, dest())
        assertEquals(type, a.supportActionBar!!.title)
        // Opening a type shows a hint toast, and that list holds 200 positions of type 0 and 25 of
        // type 1.
        assertEquals("Long Press To Edit", ShadowToast.getTextOfLatestToast())
        assertEquals(200, types().count { it == 0 })
        assertEquals(25, types().count { it == 1 })
        // The home button goes back up and restores the app name as the title.
        shadowOf(a).clickMenuItem(android.R.id.home); idle()
        assertEquals(R.id.categoriesFragment, dest())
        assertEquals(a.getString(R.string.app_name), a.supportActionBar!!.title)
        shadowOf(a).clickMenuItem(R.id.search); idle()
        assertEquals(R.id.searchFragment, dest())
    }

    @Test fun bestQuotesShowsTen() {
        go(R.id.bestQuotesFragment)
        // Ten rows of type 0, with type 1 at positions 1 and 10.
        assertEquals(listOf(0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0), types())
    }

    /**
     * Raw SQL through the open helper keeps at most the rows with ids 1 to 5, so the screen must
     * still open and list no more than 5.
     */
    @Test fun bestQuotesShowsTheSliceWhenItHoldsFewerThanTen() {
        (repo.quotesDao as QuoteDaoImpl).db.openHelper.writableDatabase.execSQL("DELETE FROM quotes_table WHERE _id > 5")
        go(R.id.bestQuotesFragment)
        assertEquals(R.id.bestQuotesFragment, dest())
        assertTrue(types().count { it == 0 } <= 5)
    }

    @Test fun favouritesListedAndCardActions() {
        // Read before navigating; the database is expected to hold 5 favourites.
        val first = favorites()[0]
        go(R.id.favoriteFragment)
        assertEquals(5, types().count { it == 0 })
        val card = row(0)
        val text = card.v<TextView>(R.id.quoteText).text.toString()
        assertEquals(first.content, text)
        val fav = card.v<MaterialButton>(R.id.btnFavorite)
        // Unfavouriting turns the icon black and removes the quote from the stored favourites.
        fav.performClick()
        assertEquals(a.getColor(R.color.favBlack), fav.iconTint!!.defaultColor)
        assertFalse(favorites().any { it.id == first.id })
        card.v<View>(R.id.btnCopy).performClick()
        assertEquals(text, a.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        card.v<View>(R.id.btnImage).performClick()
        assertEquals(ShareHelper.imageList[ShareHelper.imageIndex], shadowOf(card.v<ImageView>(R.id.quoteImage).drawable).createdFromResId)
        card.v<View>(R.id.btnShare).performClick(); idle()
        val menu = shadowOf(a.application).latestPopupWindow.contentView as ListView
        menu.performItemClick(null, (0 until menu.count).first { (menu.getItemAtPosition(it) as MenuItem).itemId == R.id.shareAsText }, 0)
        val chooser = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(text, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        // Both storage permissions are granted up front, so saving completes at once and shows a
        // snackbar whose action opens an image viewer intent.
        shadowOf(a.application).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)
        card.v<View>(R.id.btnSave).performClick(); idle()
        assertTrue(a.findViewById<TextView>(snackbar_text).text.startsWith("Image saved at: Pictures/"))
        a.findViewById<View>(snackbar_action).performClick()
        assertEquals("image/*", shadowOf(a).nextStartedActivity.type)
        // A long press on the quote opens the detail screen with this quote's id.
        card.v<View>(R.id.quoteArea).performLongClick(); idle()
        assertEquals(R.id.quoteDetailFragment, dest())
        assertEquals(first.id, editId())
    }

    @Test fun noFavouritesShowsEmptyView() {
        // Clears every favourite by writing each quote back with favorite 0, so the empty layout
        // shows in place of the list.
        favorites().forEach { it.favorite = 0; repo.insertQuote(it) }
        go(R.id.favoriteFragment)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.emptyLayout).visibility)
        assertEquals(View.GONE, list().visibility)
    }

    @Test fun searchFiltersIgnoringCaseAndOpensPick() {
        nav.navigate(R.id.searchFragment); idle()
        // Waits up to 300 rounds of 10 ms for the full list of 1200 quotes to load.
        repeat(300) { if (list().adapter!!.itemCount == 0) { Thread.sleep(10); idle() } }
        assertEquals(1200, list().adapter!!.itemCount)
        val query = a.findViewById<EditText>(R.id.searchQuery)
        query.setText("zzqx")
        // Filtering happens as the text changes, so the count is checked straight after setText.
        assertEquals(0, list().adapter!!.itemCount)
        query.setText("HEART")
        val found = (list().adapter as SearchAdapter).quotes
        // HEART must match the same ids, in the same order, as a case-insensitive contains over
        // all quotes.
        assertEquals(repo.fetchAllQuotes().filter { it.content.contains("heart", true) }.map { it.id }, found.map { it.id })
        assertTrue(found.isNotEmpty())
        row(0).performClick(); idle()
        assertEquals(R.id.quoteDetailFragment, dest())
        assertEquals(found[0].id, editId())
    }
}
