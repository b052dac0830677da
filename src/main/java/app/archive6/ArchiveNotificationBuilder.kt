/*
 * Builds the ongoing notification shown while posts are archived. Each call to invoke makes a
 * fresh NotificationCompat.Builder on the "foreground_channel_v2" channel, with title and text
 * worded using the capitalized service type name. It also takes a content intent and a
 * dismiss-action intent from the archive task, so the task's intent resolver and action-intent
 * factory must be usable before it is invoked.
 */
package app.archive6

import android.content.Context
import com.dorlalin.R
import com.dorlalin.core.service.ServiceType
import androidx.core.app.NotificationCompat

class ArchiveNotificationBuilder(
    private val serviceType: ServiceType,
    private val context: Context,
    private val archiveTask: FacebookPostArchiveTask
) : Function0<NotificationCompat.Builder> {
    override fun invoke(): NotificationCompat.Builder {
        val serviceName = serviceType.type.capitalize()
        val contentTitle = context.getString(R.string.archiving_title, serviceName)
        val contentText = context.getString(
            if (archiveTask.isDeletingPosts()) R.string.archiving_message_post else R.string.archiving_message_post_deleting,
            serviceName
        )
        // Invoking also clears the task's alert manager, so building the notification has a side
        // effect.
        archiveTask.alertManager.clearAll()
        val builder = NotificationCompat.Builder(context, "foreground_channel_v2")
        builder.setSmallIcon(R.drawable.notification)
        builder.setColor(androidx.core.content.ContextCompat.getColor(context, R.color.blue_medium))
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        builder.setContentTitle(contentTitle)
        builder.setContentText(contentText)
        builder.setAutoCancel(false)
        // If the notification is posted again while it is still shown, it updates silently instead
        // of alerting each time.
        builder.setOnlyAlertOnce(true)
        builder.setSound(null)
        val notificationStyle = NotificationCompat.BigTextStyle()
        notificationStyle.bigText(contentText)
        builder.setStyle(notificationStyle)
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
        // Tapping the notification sends a tag built from the task's own service type, for example
        // "Facebook:archiveInProgress" when the type is "facebook".
        val taskServiceName = archiveTask.serviceType.type.capitalize()
        val pendingIntent = archiveTask.intentResolver.createStartedIntent(
            null,
            "$taskServiceName:archiveInProgress"
        )
        builder.setContentIntent(pendingIntent)
        val label = context.getString(R.string.archiving_dismiss_label)
        val dismissIntent = archiveTask.createActionIntent(77)
        val dismissAction = NotificationCompat.Action(0, label, dismissIntent)
        builder.addAction(dismissAction)
        return builder
    }
}
