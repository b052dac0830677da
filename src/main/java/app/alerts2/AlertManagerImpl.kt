package app.alerts2

import android.annotation.SuppressLint
import android.app.Notification
import android.content.Context
import android.content.SharedPreferences
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.alerts.AlertsPolicy
import app.analytics2.AnalyticsTracker
import app.di3.ServiceManager
import app.factory.WeeklyBriefingService
import app.interactor.execute
import app.riskstate.RiskState
import app.service.ServiceController
import app.usecase.DefaultNotificationUseCase
import com.dorlalin.R
import com.dorlalin.core.entity.alerts.NotificationMessage
import com.dorlalin.core.entity.boosters.BoosterId
import com.dorlalin.core.entity.breach.JalreNex
import com.dorlalin.core.service.ServiceType
import com.google.firebase.messaging.RemoteMessage
import intents.IntentConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat

/**
 * The app's AlertHandler: posts the notifications of push messages, breaches and boosters on the
 * "alerts" channel, each opening the screen its PendingIntent from [intentConstants] names. It
 * registers itself as AlertHandler.HandlerHolder.handler, which the breach repository and the
 * service manager reach it through.
 */
@SuppressLint("MissingPermission")
class AlertManagerImpl(
    private val sharedPreferences: SharedPreferences,
    private val context: Context,
    private val serviceManager: ServiceManager,
    private val analyticsTracker: AnalyticsTracker,
    private val intentConstants: IntentConstants,
    private val alertsPolicy: AlertsPolicy,
    private val serviceController: ServiceController,
    private val weeklyBriefingService: WeeklyBriefingService,
    private val coroutineScope: CoroutineScope,
    private val riskState: RiskState,
    private val defaultNotificationUseCase: DefaultNotificationUseCase,
    private val latestDataBreachesUseCase: app.usecase.LatestDataBreachesUseCase,
) : AlertHandler {

    private val notificationManager = NotificationManagerCompat.from(context)

    private var lastMessageTag: String? = null

    init {
        start()
    }

    override fun start() {
        notificationManager.createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_HIGH)
                .setName(context.getString(R.string.alerts_channel_name))
                .build()
        )
        AlertHandler.HandlerHolder.handler = this
    }

    /** Drops the breach notifications; the next breach sync posts what is still unacknowledged. */
    override fun refresh() {
        notificationManager.cancel(TAG_BREACH, ID_BREACH)
    }

    override fun clearAll() {
        notificationManager.cancelAll()
    }

    override fun showNotification(notification: Notification, tag: String, serviceType: ServiceType, poiLabel: String) {
        notificationManager.notify(tag, serviceType.ordinal, notification)
    }

    /** Several unacknowledged breaches ([alertId] of them) for one email: opens the email's leak review. */
    override fun showMessage(alertId: Int, label: String) {
        val notification = builder(
            context.getString(R.string.breach_notification_title),
            context.resources.getQuantityString(R.plurals.breach_notification_count, alertId, alertId, label)
        ).setContentIntent(intentConstants.emailLeakIntent(label)).build()
        notificationManager.notify(TAG_BREACH, ID_BREACH, notification)
    }

    /** Takes away the last push message's notification. */
    override fun dismiss() {
        lastMessageTag?.let { notificationManager.cancel(it, ID_MESSAGE) }
    }

    /** Posts the booster's notification (opening the booster), or takes it away when [activate] is false. */
    override suspend fun activateBooster(boosterId: BoosterId, activate: Boolean) {
        if (activate) {
            // The weekly report's notification is the week's briefing summary; none when the week has nothing to report
            val weekly = if (boosterId == BoosterId.WEEKLY_REPORT_V1) {
                weeklyBriefingService.getWeeklyBriefingNotificationData(null) ?: return
            } else null
            val notification = builder(weekly?.title ?: context.getString(R.string.booster_notification_title),
                weekly?.summary ?: boosterId.boosterName)
                .setContentIntent(intentConstants.boosterIntent(boosterId)).build()
            notificationManager.notify(TAG_BOOSTER, boosterId.ordinal, notification)
        } else {
            notificationManager.cancel(TAG_BOOSTER, boosterId.ordinal)
        }
    }

    /** One new breach: its title and date, opening its review. Throws if the breach date doesn't parse. */
    override fun formatBreach(breach: JalreNex, format: SimpleDateFormat) {
        val date = format.parse(breach.breachDate)
        val body = context.getString(R.string.breach_notification_single, breach.title, format.format(date!!), breach.compromisedEmail)
        val notification = builder(context.getString(R.string.breach_notification_title), body)
            .setContentIntent(intentConstants.breachIntent(breach)).build()
        notificationManager.notify(TAG_BREACH, ID_BREACH, notification)
    }

    /** A push message with a notification part, shown under its own id; tapping it starts the app with its data. */
    override fun onMessageReceived(message: RemoteMessage, channel: String) {
        coroutineScope.launch {
            val built = defaultNotificationUseCase.execute(message) as? NotificationMessage
            val title = built?.title ?: message.notification?.title
            val body = built?.body ?: message.notification?.body
            val extras = android.os.Bundle().apply {
                message.data.forEach { (key, value) -> putString(key, value) }
                built?.extras?.let { putAll(it) }
            }
            val notification = builder(title, body)
                .setContentIntent(intentConstants.createStartedIntent(extras, channel)).build()
            notificationManager.notify(channel, ID_MESSAGE, notification)
            lastMessageTag = channel
        }
    }

    private fun builder(title: CharSequence?, body: CharSequence?): NotificationCompat.Builder =
        NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.notification)
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setAutoCancel(true)

    companion object {
        const val CHANNEL_ID = "alerts_channel"
        const val TAG_BREACH = "breach"
        const val TAG_BOOSTER = "booster"
        const val ID_BREACH = 1
        const val ID_MESSAGE = 2
    }
}
