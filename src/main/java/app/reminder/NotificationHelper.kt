/*
 * Posts quote notifications that open the quote detail screen when tapped. The constructor fixes
 * channelId and, on Android O and later, registers a default-importance channel named after the
 * app, so the channel exists before showQuoteNotification posts to it. Each notification carries a
 * deep link into the navigation graph with the quote's id and a flag marking the launch as coming
 * from a notification.
 */
package app.reminder

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.navigation.NavDeepLinkBuilder
import com.talnolor.inspirationalquotes.R
import com.talnolor.inspirationalquotes.activity.MainActivity
import java.util.Locale

class NotificationHelper(base: Context?) :
    ContextWrapper(base) {
    private lateinit var notificationManager: NotificationManager
    val channelId: String

    init {
        // Create channel to show notifications.
        val channelId = resources.getString(R.string.app_name) + "Channel_1"
        val channelName = resources.getString(R.string.app_name)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                channelId,
                channelName, NotificationManager.IMPORTANCE_DEFAULT
            )
            // Capitalizes the first letter with the device locale, e.g. an app name "quotes"
            // yields "Quotes Notification".
            notificationChannel.description = channelName.capitalize(Locale.getDefault()) + " Notification"
            this.channelId = channelId
            notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)
        } else {
            this.channelId = channelId
            notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        }
    }

    fun showQuoteNotification(quote: String, itemId: Int) {

        val bundle = Bundle()
        bundle.putInt("id",itemId)
        bundle.putBoolean("comeFromNotification",true)

        // The PendingIntent starts MainActivity and navigates to quoteDetailFragment with the
        // bundle as its arguments.
        val contentIntent = NavDeepLinkBuilder(baseContext)
            .setComponentName(MainActivity::class.java)
            .setGraph(R.navigation.my_nav_graph)
            .setDestination(R.id.quoteDetailFragment)
            .setArguments(bundle)
            .createPendingIntent()

        val contextApp = applicationContext

        val builder: NotificationCompat.Builder = NotificationCompat.Builder(contextApp, channelId)
            .setContentTitle("Today's Quotes")
            .setContentText(quote)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentIntent(contentIntent)
        // Tapping the notification dismisses it as well as opening the link.
        builder.setAutoCancel(true)

        // The id is always 0, so a new quote replaces the one already shown rather than stacking.
        var notificationId = 0
        notificationManager.notify(notificationId, builder.build());

    }

}
