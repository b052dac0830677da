/*
 * Pairs a ServiceType with an enabled flag; autoRefresh is fixed true, and equality is by
 * identity.
 */
package app.events2

import app.event.AppEvent
import com.dorlalin.core.service.ServiceType
import java.util.UUID

class ServiceStateEvent(val serviceType: ServiceType, val enabled: Boolean) : AppEvent {
    val eventId: String = UUID.randomUUID().toString()
    val autoRefresh = true
}
