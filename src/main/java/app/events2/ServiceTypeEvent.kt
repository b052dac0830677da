package app.events2

import app.event.AppEvent
import com.dorlalin.core.service.ServiceType
import java.util.UUID

/**
 * There is no equals override, so equality is by identity and eventId plays no part in it.
 */
class ServiceTypeEvent(val serviceType: ServiceType) : AppEvent {
    val eventId: String = UUID.randomUUID().toString()

}
