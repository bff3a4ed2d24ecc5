/*
 * Tests the main activity's start screen, its bottom navigation, and the exit dialog that back
 * shows on the categories screen. The activity is built lazily after the database reset. The idle
 * helper runs pending main-looper work so navigation and list loading take effect before each
 * assertion.
 */
package com.talnolor.inspirationalquotes.activity

import com.talnolor.inspirationalquotes.TestDatabase
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.Navigation
import app.quotes.repository.QuoteRepository
import app.state.AdState
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.talnolor.inspirationalquotes.R
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Before fun reset() = TestDatabase.reset()
    private val a by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Collects the text of every TextView in the tree, depth first, including views that are not
     * visible.
     */
    private fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    /**
     * A very tall screen lets the list lay out every type row, since only rows that are laid out
     * exist as views.
     */
    @Config(qualifiers = "h2000dp")
    @Test fun startListsQuoteTypes() {
        assertTrue(a.supportActionBar!!.isShowing)
        idle()
        // Loads the types straight from the database, blocking on get, to compare them with what
        // the screen shows.
        val types = QuoteRepository.LoadQuoteTypesTask(QuoteRepository(a.application).quotesDao!!).execute().get()
        assertTrue(types.isNotEmpty() && texts(a.window.decorView).containsAll(types))
    }

    @Test fun bottomNavigationReachesEachScreen() {
        val nav = Navigation.findNavController(a, R.id.nav_host_fragment)
        val bar = a.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        for (id in intArrayOf(R.id.bestQuotesFragment, R.id.favoriteFragment, R.id.categoriesFragment, R.id.aboutFragment)) {
            bar.selectedItemId = id
            idle()
            assertEquals(id, nav.currentDestination!!.id)
        }
        // After all four screens have been visited, back returns to categories and the bar's
        // selection follows.
        a.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.categoriesFragment, bar.selectedItemId)
    }

    @Test fun backOnCategoriesAsksBeforeExit() {
        val prefs = a.getSharedPreferences("MyPref", 0)
        prefs.edit().putInt("EntryCount", 3).apply()
        AdState.canShowAd = false
        a.onBackPressedDispatcher.onBackPressed()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.findViewById<View>(R.id.cancelBtn).performClick()
        assertFalse(dialog.isShowing || a.isFinishing)
        a.onBackPressedDispatcher.onBackPressed()
        // Confirming must reset the entry count to 0, allow ads again and finish the activity. The
        // default of 3 passed to getInt makes a removed key fail the check.
        ShadowAlertDialog.getLatestAlertDialog().findViewById<View>(R.id.yesBtn).performClick()
        assertEquals(0, prefs.getInt("EntryCount", 3))
        assertTrue(AdState.canShowAd && a.isFinishing)
    }
}
