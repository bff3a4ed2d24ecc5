/*
 * On every broadcast it receives, reads ShowDailyNotification from the MyPref preferences. Only
 * when that flag is true does it ask DailyAlarmScheduler to schedule the daily alarm; a debug line
 * is then logged in either case.
 */
package com.talnolor.inspirationalquotes.receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import app.reminder.DailyAlarmScheduler;

import kotlin.jvm.internal.Intrinsics;

public final class BootReceiver extends BroadcastReceiver {

    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    @Override
    public final void onReceive(Context context, Intent intent) {

        Boolean showDailyNotification = null;

        SharedPreferences sharedPref = context != null
                ? context.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
                : null;
        if (sharedPref != null)
            showDailyNotification = sharedPref.getBoolean("ShowDailyNotification", false);
        // A null context leaves the flag null, so checkNotNull throws NullPointerException before
        // any scheduling or logging happens.
        Intrinsics.checkNotNull(showDailyNotification);

        if (showDailyNotification)
            new DailyAlarmScheduler(context).scheduleDailyAlarm();

        Log.d("ContentValues", "onReceive: OnReceive From App");
    }
}
