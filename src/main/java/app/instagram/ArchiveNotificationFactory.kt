/*
 * Builds a fresh notification builder for an archive in progress each time it is invoked. The
 * task's notification channel is registered first. The builder then gets the app icon and colour
 * and a content intent from the task's intent resolver, tagged with the capitalised service type
 * and archiveInProgress. It also gets one dismiss action backed by the task's action intent.
 */
package app.instagram

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.dorlalin.R

class ArchiveNotificationFactory(
    private val context: Context,
    private val task: InstagramArchiveTask
) : () -> NotificationCompat.Builder {
    override fun invoke(): NotificationCompat.Builder {
        task.notificationChannel().register()

        return NotificationCompat.Builder(context, "foreground_channel_v2").apply {
            setSmallIcon(R.drawable.notification)
            setColor(ContextCompat.getColor(context, R.color.blue_medium))
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            setAutoCancel(true)
            setOnlyAlertOnce(true)
            setDeleteIntent(null)
            setNumber(0)
            setContentIntent(
                task.intentResolver.createStartedIntent(
                    null,
                    "${task.serviceType.type.capitalize()}:archiveInProgress"
                )
            )
            addAction(
                NotificationCompat.Action(
                    0,
                    context.getString(R.string.archiving_dismiss_label),
                    task.createActionIntent(88)
                )
            )
        }
    }
}
