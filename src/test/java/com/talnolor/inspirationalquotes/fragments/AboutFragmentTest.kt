/*
 * Opens the about screen through the bottom bar and checks its version label and its three link
 * buttons. It also checks the switch that schedules or cancels a repeating daily alarm and stores
 * that choice in MyPref.
 */
package com.talnolor.inspirationalquotes.fragments

import com.talnolor.inspirationalquotes.TestDatabase
import android.app.AlarmManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Switch
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.talnolor.inspirationalquotes.R
import com.talnolor.inspirationalquotes.activity.MainActivity
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AboutFragmentTest {
    @Before fun reset() = TestDatabase.reset()
    @Test fun aboutShowsVersionOpensLinksAndTogglesDailyAlarm() {
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val prefs = a.getSharedPreferences("MyPref", 0)
        // Stored before the screen opens, so the switch starts checked.
        prefs.edit().putBoolean("ShowDailyNotification", true).apply()
        a.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.aboutFragment
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Version : 5.0.1", a.findViewById<TextView>(R.id.appVersion).text)
        // Each pair holds a button and a fragment that its view intent's URI must contain.
        // nextStartedActivity removes the intent it returns, so each click is checked on its own.
        for ((id, link) in listOf(R.id.policyBtn to a.getString(R.string.privacy_policy_link),
                R.id.reviewBtn to "details?id=", R.id.moreAppsBtn to "dev?id=")) {
            a.findViewById<View>(id).performClick()
            val intent = shadowOf(a).nextStartedActivity
            assertTrue(intent.action == Intent.ACTION_VIEW && intent.dataString!!.contains(link))
        }
        val switch = a.findViewById<Switch>(R.id.dailyNotificationSwitch)
        val alarms = shadowOf(a.getSystemService(AlarmManager::class.java))
        assertTrue(switch.isChecked)
        // Switching off and then on again makes the screen schedule a fresh alarm.
        switch.isChecked = false
        switch.isChecked = true
        val alarm = alarms.peekNextScheduledAlarm()!!
        // 43,200,000 ms is 12 hours. It is used both as the repeat interval and as the first
        // trigger's distance from now, with one hour of slack.
        assertEquals(43_200_000L, alarm.interval)
        assertEquals(43_200_000.0, (alarm.triggerAtTime - System.currentTimeMillis()).toDouble(), 3_600_000.0)
        switch.isChecked = false
        assertTrue(alarms.scheduledAlarms.isEmpty())
        assertFalse(prefs.getBoolean("ShowDailyNotification", true))
    }
}
