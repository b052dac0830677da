/*
 * Maps a Firebase RemoteMessage to a default NotificationMessage through the UseCase base; the
 * message's content plays no part in the result.
 */
package app.usecase

import android.content.Context
import android.os.Bundle
import app.alerts.AlertsPolicy
import app.interactor.UseCase
import app.referral2.ReferralCodeCleaner
import com.google.firebase.messaging.RemoteMessage
import com.dorlalin.core.entity.alerts.NotificationMessage

class DefaultNotificationUseCase
constructor(context: Context, referralRepository: ReferralCodeCleaner, contentAccessManager: AlertsPolicy) :
    UseCase<Any?, RemoteMessage>() {

    override suspend fun run(params: RemoteMessage) : Any? {
        // Both text arguments are null, and the Bundle is new on each call.
        return NotificationMessage(null, null, Bundle())
    }

}
