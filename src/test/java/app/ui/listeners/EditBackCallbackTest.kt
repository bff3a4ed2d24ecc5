/*
 * Checks when leaving the quote detail screen with back shows an interstitial. The decision
 * depends on the entry count in the MyPref preferences and on the static AdState flag and timer.
 * Each visit opens quote 1 and presses back, idling the main looper after each step so navigation
 * and fragment work finish.
 */
package app.ui.listeners

import com.talnolor.inspirationalquotes.TestDatabase
import android.content.Context
import android.os.Looper.getMainLooper
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import app.ads.AdCountdownTimer
import app.state.AdState
import com.talnolor.inspirationalquotes.R
import com.talnolor.inspirationalquotes.activity.MainActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EditBackCallbackTest {
    @Before fun reset() = TestDatabase.reset()
    /**
     * Lazy, so the activity is built on first use, after reset has cleared the static database
     * holders.
     */
    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }

    private fun openAndLeaveEdit() {
        Navigation.findNavController(activity, R.id.nav_host_fragment)
            .navigate(R.id.quoteDetailFragment, bundleOf("id" to 1, "comeFromNotification" to false))
        shadowOf(getMainLooper()).idle()
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(getMainLooper()).idle()
    }

    private fun storeEntryCount(count: Int) {
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE)
            .edit().putInt("EntryCount", count).commit()
    }

    /**
     * AdState is static and outlives each test, so its timer and flag go back to their defaults
     * here.
     */
    @After
    fun resetAdState() {
        AdState.timer?.cancel()
        AdState.timer = null
        AdState.canShowAd = true
    }

    @Test
    fun interstitialShownOnFifthEntryNotFourth() {
        // Each visit raises the count by one: 3 becomes 4 on the first visit, which shows no ad,
        // and 5 on the second, which does.
        storeEntryCount(3)
        openAndLeaveEdit()
        assertTrue(AdState.canShowAd)
        assertNull(AdState.timer)

        openAndLeaveEdit()
        assertFalse(AdState.canShowAd)
        assertNotNull(AdState.timer)
        assertEquals(R.id.categoriesFragment,
            Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination?.id)
    }

    @Test
    fun adsBlockedUntilTimerFinishes() {
        AdState.canShowAd = false
        val timer = AdCountdownTimer()
        AdState.timer = timer.start()
        storeEntryCount(4)
        openAndLeaveEdit()
        assertSame(timer, AdState.timer)

        // At 24 seconds the timer has not finished, and by 26 it has re-enabled ads, so its length
        // lies between the two.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(24))
        assertFalse(AdState.canShowAd)
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(AdState.canShowAd)
    }
}
