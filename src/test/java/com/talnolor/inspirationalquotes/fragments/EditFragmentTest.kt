/*
 * Tests the quote detail screen for quote 1: its text on a background image, entry counting in
 * MyPref, dragging the text box, cycling fonts and backgrounds, and hiding quote marks. It also
 * covers toggling the favourite, saving under storage permissions and sharing through a popup
 * menu. Helpers find views by id, read which resource a drawable came from, and load quote 1
 * straight from the database, so each check compares the screen with what is stored.
 */
package com.talnolor.inspirationalquotes.fragments

import com.talnolor.inspirationalquotes.TestDatabase
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Intent
import android.os.Looper
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.Switch
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import app.quotes.repository.QuoteRepository
import app.reminder.ShareHelper
import com.talnolor.inspirationalquotes.R
import com.talnolor.inspirationalquotes.activity.MainActivity
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EditFragmentTest {
    /**
     * Lazy, so the activity is built only after reset has run.
     */
    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }
    @Before fun reset() = TestDatabase.reset()
    private val nav get() = Navigation.findNavController(activity, R.id.nav_host_fragment)

    /**
     * Advances the main looper's clock by 50 ms, which also runs delayed posts that fall due in
     * that span.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    /**
     * Fails at once with a null-pointer error when the view is absent.
     */
    private fun <T : View> v(id: Int) = activity.findViewById<T>(id)!!
    private fun res(id: Int) = shadowOf(v<ImageView>(id).drawable).createdFromResId
    private fun count() = activity.getSharedPreferences("MyPref", 0).getInt("EntryCount", 0)
    /**
     * Blocks on get until the quote loads, and the non-null assertion makes a missing row fail.
     */
    private fun stored() = QuoteRepository.LoadQuoteByIdTask(QuoteRepository(activity.application).quotesDao!!, 1).execute().get()!!
    private fun open() {
        nav.navigate(R.id.quoteDetailFragment, bundleOf("id" to 1, "comeFromNotification" to false))
        // The quote loads off the main thread, so this polls up to 100 rounds. Each round idles 50
        // ms and, while the text is still empty, sleeps 20 ms of real time.
        repeat(100) { idle(); if (activity.findViewById<TextView>(R.id.contentText)?.text.isNullOrEmpty()) Thread.sleep(20) }
    }

    @Test fun showsQuoteOnBackgroundCountsEntriesAndGoesBack() {
        val entries = count()
        open()
        assertEquals(stored().content, v<TextView>(R.id.contentText).text.toString())
        assertEquals(ShareHelper.imageList[ShareHelper.imageIndex], res(R.id.imageView))
        assertEquals(View.VISIBLE, v<View>(R.id.admobBanner).visibility)
        // Opening the screen raises EntryCount by one per visit, so two visits give entries + 2.
        assertEquals(entries + 1, count())
        activity.onBackPressedDispatcher.onBackPressed(); idle()
        assertEquals(R.id.categoriesFragment, nav.currentDestination!!.id)
        open()
        assertEquals(entries + 2, count())
    }

    @Test fun dragFontBackgroundAndQuoteMarks() {
        open()
        val box = v<View>(R.id.contentLayout); val x = box.x; val y = box.y
        // The drag goes from (10, 10) to (60, 90), so the box must shift 50 across and 80 down.
        box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 60f, 90f, 0)); idle()
        assertEquals(x + 50, box.x, 0.1f); assertEquals(y + 80, box.y, 0.1f)
        val text = v<TextView>(R.id.contentText); val face = text.typeface; val font = ShareHelper.lastIndex
        v<View>(R.id.btnFont).performClick()
        assertNotSame(face, text.typeface)
        // Fonts cycle: with n fonts, index n − 1 wraps to 0, and the image index below wraps the
        // same way.
        assertEquals((font + 1) % ShareHelper.fontList.size, ShareHelper.lastIndex)
        val image = ShareHelper.imageIndex
        v<View>(R.id.btnImage).performClick()
        assertEquals((image + 1) % ShareHelper.imageList.size, ShareHelper.imageIndex)
        assertEquals(ShareHelper.imageList[ShareHelper.imageIndex], res(R.id.imageView))
        val marks = listOf(v<View>(R.id.leftQuoteMark), v<View>(R.id.rightQuoteMark))
        v<Switch>(R.id.switchBtn).isChecked = true
        assertTrue(marks.all { it.visibility == View.GONE })
        v<Switch>(R.id.switchBtn).isChecked = false
        assertTrue(marks.all { it.visibility == View.VISIBLE })
    }

    @Test fun favouriteTogglesAndSavesThenSaveShowsSnackbar() {
        open()
        val fav = stored().favorite
        v<View>(R.id.btnFav).performClick()
        // The click flips favorite between 0 and 1 and stores it, and the icon follows the new
        // value.
        assertEquals(if (fav == 0) R.drawable.ic_favorite_red else R.drawable.ic_favorite, res(R.id.btnFav))
        assertEquals(if (fav == 0) 1 else 0, stored().favorite)
        // With only read access granted, the save must not complete and must request write access
        // instead.
        shadowOf(activity.application).grantPermissions(READ_EXTERNAL_STORAGE)
        v<View>(R.id.btnSave).performClick(); idle()
        assertNull(activity.findViewById(com.google.android.material.R.id.snackbar_text))
        assertTrue(WRITE_EXTERNAL_STORAGE in shadowOf(activity).lastRequestedPermission.requestedPermissions)
        shadowOf(activity.application).grantPermissions(WRITE_EXTERNAL_STORAGE)
        v<View>(R.id.btnSave).performClick(); idle()
        assertTrue(v<TextView>(com.google.android.material.R.id.snackbar_text).text.startsWith("Image saved at:"))
    }

    /**
     * Opens the share popup and clicks the entry whose menu item id matches, then returns the
     * intent that was started. first throws when no entry matches.
     */
    private fun share(item: Int): Intent {
        v<View>(R.id.btnShare).performClick(); idle()
        val popup = shadowOf(activity.application).latestPopupWindow
        assertTrue(popup.isShowing)
        val list = popup.contentView as ListView
        val pos = (0 until list.count).first { (list.getItemAtPosition(it) as MenuItem).itemId == item }
        list.performItemClick(null, pos, 0); idle()
        return shadowOf(activity).nextStartedActivity
    }

    @Test fun shareOpensPopupAndSharesTextOrImage() {
        open()
        val chooser = share(R.id.shareAsText)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(stored().content, sent.getStringExtra(Intent.EXTRA_TEXT))
        val image = share(R.id.shareAsImage)
        assertEquals(Intent.ACTION_SEND, image.action)
        // The image goes out as a content URI under the app's provider authority, passed both as
        // data and as the stream extra.
        assertTrue(image.data.toString().startsWith("content://com.talnolor.inspirationalquotes.provider/"))
        assertEquals(image.data, image.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM))
    }
}
