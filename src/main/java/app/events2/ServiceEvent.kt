/*
 * Carries a ServiceEntityType with a random event ID; equality is by identity.
 */
package app.events2

import app.deeplink.ServiceEntityType
import app.event.AppEvent
import java.util.UUID

class ServiceEvent(val serviceType: ServiceEntityType, userId: String) : AppEvent {
    val eventId: String = UUID.randomUUID().toString()

}
