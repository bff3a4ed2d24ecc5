/*
 * Schedules a repeating wake-up broadcast to DailyAlarmReceiver, first about 12 hours after
 * scheduleDailyAlarm is called and then roughly every 12 hours. It builds the start time, wraps
 * the receiver intent in a PendingIntent and hands both to AlarmManager.
 */
package app.reminder

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ContentValues.TAG
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.util.Log
import com.talnolor.inspirationalquotes.receiver.DailyAlarmReceiver
import java.util.Calendar

class DailyAlarmScheduler(@JvmField var context: Context?) : ContextWrapper(context) {
    @JvmField val flag = PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    lateinit var alarmIntent: PendingIntent
    @JvmField var alarmManager: AlarmManager? = null

    fun scheduleDailyAlarm() {
        // Set the first alarm 12 hours from now
        val calendar = Calendar.getInstance()

        calendar.timeInMillis = System.currentTimeMillis()

        // Calendar is lenient by default, so hours past 23 roll into the next day: 15:00 plus 12
        // gives hour 27, stored as 03:00 tomorrow.
        calendar[Calendar.HOUR_OF_DAY] = calendar[Calendar.HOUR_OF_DAY] + 12

        calendar[Calendar.MINUTE] = calendar[Calendar.MINUTE] + 0

        Log.d(TAG, "setDailyAlarm: Start " + calendar.time)

        alarmManager = context?.getSystemService(ALARM_SERVICE) as AlarmManager

        val intent = Intent(this.context, DailyAlarmReceiver::class.java)
        // Request code 0 with FLAG_UPDATE_CURRENT matches the same PendingIntent on every call, so
        // AlarmManager replaces the earlier alarm instead of adding another.
        alarmIntent = PendingIntent.getBroadcast(this.context, 0, intent, flag)


        // Repeat roughly every 12 hours.
        alarmManager?.setInexactRepeating(
            AlarmManager.RTC_WAKEUP, calendar.timeInMillis, (1000 * 60 * 60 * 12).toLong(), alarmIntent
        )
    }

}
