/*
 * Turns an incoming Firebase RemoteMessage into a NotificationMessage, which the UseCase base
 * hands back; run reads nothing from the message itself.
 */
package app.usecase

import android.content.Context
import android.os.Bundle
import app.alerts.AlertsPolicy
import app.interactor.UseCase
import app.riskstate.RiskState
import circle.repo.CircleRepository
import com.google.firebase.messaging.RemoteMessage
import com.dorlalin.core.entity.alerts.NotificationMessage

class BuildNotificationUseCase
constructor(context: Context,
            contentAccessManager: AlertsPolicy,
            private val circleRepo: CircleRepository,
            val insuranceEntitlementRepo: RiskState) :
    UseCase<Any?, RemoteMessage>() {

    override suspend fun run(params: RemoteMessage) : Any? {
        // Each call builds a new NotificationMessage with the same fixed text arguments and a
        // fresh Bundle, whatever message arrives.
        return  NotificationMessage("","",Bundle())

    }

}
