/*
 * Announces a service as enabled unless enabled is passed as false.
 */
package app.events2

import app.event.AppEvent
import com.dorlalin.core.service.ServiceType
import java.util.UUID

class ServiceEnabledEvent(
    val serviceType: ServiceType,
    val enabled: Boolean = true,
    val id: String = UUID.randomUUID().toString()
) : AppEvent
