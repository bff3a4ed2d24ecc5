/*
 * Handles the daily-notification switch on the About screen. Turning it on stores
 * ShowDailyNotification as true and asks DailyAlarmScheduler to schedule the alarm. Turning it off
 * stores false and cancels the alarm by rebuilding a broadcast PendingIntent for
 * DailyAlarmReceiver and passing it to AlarmManager.cancel. Afterward it logs the stored flag.
 */
package app.ui.listeners;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.CompoundButton;

import app.reminder.DailyAlarmScheduler;

import com.talnolor.inspirationalquotes.fragments.AboutFragment;
import com.talnolor.inspirationalquotes.receiver.DailyAlarmReceiver;

public final class DailyNotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SharedPreferences.Editor editor;
    public final AboutFragment fragment;
    public final SharedPreferences preferences;

    public DailyNotificationSwitchListener(SharedPreferences.Editor editor, AboutFragment aboutFragment, SharedPreferences sharedPreferences) {
        this.editor = editor;
        this.fragment = aboutFragment;
        this.preferences = sharedPreferences;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            // A null editor skips saving the flag, but the alarm is still scheduled or cancelled.
            if (editor != null) {
                SharedPreferences.Editor dailyEditor = editor.putBoolean("ShowDailyNotification", true);
                // apply updates the in-memory preferences at once and writes to disk later, so the
                // log line below already shows the new value.
                if (dailyEditor != null) dailyEditor.apply();
            }
            new DailyAlarmScheduler(fragment.requireContext()).scheduleDailyAlarm();
        } else {
            if (editor != null) {
                SharedPreferences.Editor dailyEditor2 = editor.putBoolean("ShowDailyNotification", false);
                if (dailyEditor2 != null) dailyEditor2.apply();
            }
            DailyAlarmScheduler dailyAlarmScheduler = new DailyAlarmScheduler(fragment.requireContext());
            Object alarmService = null;
            Context context = dailyAlarmScheduler.context;
            if (context != null) alarmService = context.getSystemService(Context.ALARM_SERVICE);
            // With no context or no alarm service, the manager stays null and the cancel below is
            // skipped.
            dailyAlarmScheduler.alarmManager = alarmService instanceof AlarmManager ? (AlarmManager) alarmService : null;
            // AlarmManager.cancel removes alarms whose PendingIntent matches by request code and
            // intent. The code 0 and the DailyAlarmReceiver target must therefore match what
            // scheduleDailyAlarm registered.
            PendingIntent broadcast = PendingIntent.getBroadcast(dailyAlarmScheduler.context, 0, new Intent(dailyAlarmScheduler.context, DailyAlarmReceiver.class), dailyAlarmScheduler.flag);
            dailyAlarmScheduler.alarmIntent = broadcast;
            AlarmManager alarmManager = dailyAlarmScheduler.alarmManager;
            if (alarmManager != null) {
                alarmManager.cancel(broadcast);
            }
        }
        Log.d("ContentValues", "ShowDailyNotification: " + preferences.getBoolean("ShowDailyNotification", false));
    }
}
