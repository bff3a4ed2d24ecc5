/*
 * Tests the boot receiver, the daily alarm and the quote notification. Each test resets the
 * database and then checks what the shadow alarm and notification managers recorded.
 */
package com.talnolor.inspirationalquotes.receiver

import com.talnolor.inspirationalquotes.TestDatabase
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Build
import android.os.Looper
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.quotes.repository.QuoteRepository
import app.reminder.DailyAlarmScheduler
import app.reminder.NotificationHelper
import com.talnolor.inspirationalquotes.R
import com.talnolor.inspirationalquotes.activity.MainActivity
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class ReceiversTest {
    @Before fun reset() = TestDatabase.reset()
    private val app by lazy { RuntimeEnvironment.getApplication() }
    private val alarms by lazy { shadowOf(app.getSystemService(AlarmManager::class.java)) }

    @Test fun bootSchedulesOnlyWhenDailyFlagSet() {
        // With the daily flag unset in MyPref, boot must leave no alarm.
        BootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertNull(alarms.peekNextScheduledAlarm())
        app.getSharedPreferences("MyPref", 0).edit().putBoolean("ShowDailyNotification", true).apply()
        BootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        // With the flag set, boot schedules the 12-hour repeating alarm of 43,200,000 ms.
        assertEquals(43_200_000L, alarms.peekNextScheduledAlarm()!!.interval)
    }

    @Test fun alarmPostsTodaysQuoteOpeningItsEditScreen() {
        DailyAlarmScheduler(app).scheduleDailyAlarm()
        // Firing delivers the alarm's broadcast, and idling lets the receiver's work post the
        // notification.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm())
        shadowOf(Looper.getMainLooper()).idle()
        // single fails unless exactly one notification was posted.
        val n = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Today's Quotes", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // The content intent targets MainActivity and carries the navigation deep-link arguments:
        // the quote id and comeFromNotification set to true.
        val intent = shadowOf(n.contentIntent).savedIntents.last()
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        val args = intent.getBundleExtra(NavController.KEY_DEEP_LINK_EXTRAS)!!
        assertTrue(args.getBoolean("comeFromNotification"))
        // The text must equal the content of the quote whose id the intent carries.
        val quote = QuoteRepository(app).fetchAllQuotes().single { it.id == args.getInt("id") }
        assertEquals(quote.content, n.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // Launching the activity with that intent must land on the quote detail screen.
        val a = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val nav = Navigation.findNavController(a, R.id.nav_host_fragment)
        assertEquals(R.id.quoteDetailFragment, nav.currentDestination!!.id)
    }

    @Test fun notifiesBelowApi26() {
        val sdk = Build.VERSION.SDK_INT
        // SDK_INT is forced to 25 so the notification is posted as on API 25, before notification
        // channels existed. finally restores the real value even if posting throws.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 25)
        try { NotificationHelper(app).showQuoteNotification("A quote", 1) }
        finally { ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk) }
        val n = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("A quote", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }
}
