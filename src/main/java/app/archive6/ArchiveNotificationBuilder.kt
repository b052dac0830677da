package app.archive6

import android.content.Context
import com.dorlalin.R
import com.dorlalin.core.service.ServiceType
import jm.o_2
import p3.k_2
import p3.m_2
import p3.n_2

class ArchiveNotificationBuilder(
    private val serviceType: ServiceType,
    private val context: Context,
    private val archiveTask: FacebookPostArchiveTask
) : Function0<n_2> {
    override fun invoke(): n_2 {
        val serviceName = o_2.K1(serviceType.type)
        val contentTitle = context.getString(R.string.archiving_title, serviceName)
        // The message is chosen by isDeletingPosts; both strings get the same service name.
        val contentText = context.getString(
            if (archiveTask.isDeletingPosts()) R.string.archiving_message_post else R.string.archiving_message_post_deleting,
            serviceName
        )
        // Existing alerts are cleared every time a notification is built.
        archiveTask.alertManager.clear()
        val builder = n_2(context, "foreground_channel_v2")
        builder.w.icon = R.drawable.notification
        builder.s = q3.a_2.d.a(context, R.color.blue_medium)
        builder.t = 1
        builder.d(contentTitle)
        builder.c(contentText)
        builder.e(16, false)
        builder.e(8, true)
        builder.g(null)
        val notificationStyle = m_2()
        notificationStyle.d(contentText)
        builder.h(notificationStyle)
        builder.j = 0
        // The tap intent uses the task's own serviceType, tagged as "<name>:archiveInProgress".
        val serviceName2 = o_2.K1(archiveTask.serviceType.type)
        val pendingIntent = archiveTask.intentResolver.createPendingIntent(
            null,
            "$serviceName2:archiveInProgress"
        )
        builder.g = pendingIntent
        val label = context.getString(R.string.archiving_dismiss_label)
        // Code 77 picks the intent that the dismiss action fires.
        val dismissIntent = archiveTask.createActionIntent(77)
        val dismissAction = k_2(0, label, dismissIntent)
        builder.b.add(dismissAction)
        return builder
    }
}
