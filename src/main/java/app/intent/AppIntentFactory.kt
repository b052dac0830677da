/*
 * Builds PendingIntents that open AppActivity, and uses extras such as clickAction and service to
 * tell it which screen to show. The request code passed to PendingIntent.getActivity decides which
 * intents replace each other under FLAG_UPDATE_CURRENT. defaultIntent always uses 0, so each call
 * updates the same pending intent. boosterIntent uses the booster name hash, so one intent exists
 * per booster. The other builders use a random UUID hash, so notifications usually keep their own
 * extras. Separately, intents passed to emitIntent are queued in a buffered channel and read back
 * through getEvents. Every PendingIntent is FLAG_IMMUTABLE, so the receiver cannot change its
 * extras.
 */
package app.intent

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import kotlinx.coroutines.flow.receiveAsFlow
import intents.IntentConstants
import app.allevex.dao.AlleVexService
import com.dorlalin.AppActivity
import com.dorlalin.core.entity.boosters.BoosterId
import com.dorlalin.core.entity.breach.JalreNex
import com.dorlalin.core.service.ServiceType
import java.util.UUID
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow

internal class AppIntentFactory(
  private val appContext: Context,
  private val alleVexService: AlleVexService,
) : IntentConstants {

  @Suppress("EXPERIMENTAL_API_USAGE")
  private val eventChannel = Channel<Intent>(Channel.BUFFERED)

  @Suppress("EXPERIMENTAL_API_USAGE")
  private val eventFlow = eventChannel.receiveAsFlow()

  /**
   * send suspends only when the buffer is full, and the caller waits until there is room.
   */
  override suspend fun emitIntent(intent: Intent) {
    eventChannel.send(intent)
  }

  override fun defaultIntent(bundle: Bundle?): PendingIntent {
    val newIntent = Intent(
      appContext,
      AppActivity::class.java
    ).apply {
      // A null bundle gives an intent with no extras.
      bundle?.let { putExtras(it) }
    }
    return PendingIntent.getActivity(appContext, 0, newIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
  }

  override fun vaultIntent(serviceType: ServiceType): PendingIntent {
    // NEW_TASK with CLEAR_TASK starts AppActivity in a fresh task and removes any activities
    // already in it.
    val intent = Intent(appContext, AppActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK).apply {
      putExtra("clickAction", "VAULT_VIEW")
      putExtra("service", serviceType)
    }
    return PendingIntent.getActivity(
      appContext, UUID.randomUUID().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
  }

  override fun breachIntent(model: JalreNex): PendingIntent {
    val breachIntent = Intent(appContext, AppActivity::class.java).apply {
      // The breach id and email together let the review screen find the specific leak.
      putExtra("leak_review", model.jalreNexId)
      putExtra("clickAction", "SHOW_REVIEW_EMAIL_LEAK_VIEW")
      putExtra("service_email", model.compromisedEmail)
      putExtra("com.dorlalin.extra.notification.is_notification_started_intent", true)
      putExtra("com.dorlalin.extra.notification.identifier", "newBreachesThreat")
    }
    return PendingIntent.getActivity(
      appContext, UUID.randomUUID().hashCode(), breachIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
  }

  override fun boosterIntent(id: BoosterId): PendingIntent {
    // The booster name gives each booster its own stable request code
    val uId = id.name.hashCode()
    val boosterIntent = Intent(appContext, AppActivity::class.java).apply {
      flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
      putExtra("clickAction", "SHOW_BOOSTER")
      putExtra("booster", id.name)
      // Only two boosters get extra data, and every other id carries just clickAction and booster.
      when (id) {
        BoosterId.UNSECURED_WIFI_V1 -> {
          putExtra("service", ServiceType.WIFI_PROTECT)
          // The access point is read when the intent is built, not when it is tapped.
          putExtra("com.dorlalin.extra.wifi_protect.wifiAccessPoint", alleVexService.getConnectedAccessPoint())
        }
        BoosterId.DEVICE_SECURITY_V1 -> {
          putExtra(
            "com.dorlalin.extra.notification.identifier",
            "deviceSecurity:osVersion"
          )
        }
        else -> Unit
      }
    }
    return PendingIntent.getActivity(
      appContext,
      uId,
      boosterIntent,
      PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
  }

  override fun deviceSecurityUpdateIntent(): PendingIntent {
    val uId = UUID.randomUUID().hashCode()
    val boosterIntent = Intent(appContext, AppActivity::class.java).apply {
      flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
      putExtra("clickAction", "SHOW_BOOSTER")
      // Opens the device security booster like boosterIntent does, but autoLaunchDeviceUpdate asks
      // it to start the update right away.
      putExtra("booster", BoosterId.DEVICE_SECURITY_V1.name)
      putExtra("autoLaunchDeviceUpdate", true)
      putExtra(
        "com.dorlalin.extra.notification.identifier",
        "deviceSecurityUpdateReminder"
      )
    }
    return PendingIntent.getActivity(
      appContext, uId, boosterIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
  }

  override fun emailLeakIntent(email: String): PendingIntent {
    val newIntent = Intent(appContext, AppActivity::class.java).apply {
      putExtra("service_email", email)
      putExtra("clickAction", "SHOW_REVIEW_EMAIL_LEAK_VIEW")
      putExtra("com.dorlalin.extra.notification.is_notification_started_intent", true)
      putExtra("com.dorlalin.extra.notification.identifier", "newBreachesThreat")
    }
    return PendingIntent.getActivity(
      appContext, UUID.randomUUID().hashCode(), newIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
  }

  override fun createStartedIntent(bundle: Bundle?, notificationIdentifier: String): PendingIntent {
    val newIntent = Intent(
      appContext,
      AppActivity::class.java
    ).apply {
      // Bundle extras go in first, so the two notification extras below override any bundle keys
      // with the same names.
      bundle?.let { putExtras(it) }
      putExtra("com.dorlalin.extra.notification.is_notification_started_intent", true)
      putExtra("com.dorlalin.extra.notification.identifier", notificationIdentifier)
    }
    return PendingIntent.getActivity(
      appContext, UUID.randomUUID().hashCode(), newIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    )
  }

  /**
   * Because the flow comes from receiveAsFlow, each emitted intent goes to only one collector.
   */
  override fun getEvents(): Flow<Intent> = eventFlow
}
