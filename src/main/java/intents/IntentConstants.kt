package intents

import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import com.dorlalin.core.entity.boosters.BoosterId
import com.dorlalin.core.entity.breach.JalreNex
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.flow.Flow

/**
 * Builds the PendingIntents that open AppActivity from notifications, and passes the intents the
 * activity receives on to the screens that handle them (see app.intent.AppIntentFactory).
 */
interface IntentConstants {

    /** Hands an intent the activity received to the collectors of [getEvents]. */
    suspend fun emitIntent(intent: Intent)

    fun defaultIntent(bundle: Bundle?): PendingIntent

    fun vaultIntent(serviceType: ServiceType): PendingIntent

    fun breachIntent(model: JalreNex): PendingIntent

    fun boosterIntent(id: BoosterId): PendingIntent

    fun deviceSecurityUpdateIntent(): PendingIntent

    fun emailLeakIntent(email: String): PendingIntent

    fun createStartedIntent(bundle: Bundle?, notificationIdentifier: String): PendingIntent

    /** The intents passed to [emitIntent], each delivered once. */
    fun getEvents(): Flow<Intent>
}
