/*
 * Like the enabled event, except that enabled must always be given explicitly.
 */
package app.events2

import app.event.AppEvent
import com.dorlalin.core.service.ServiceType
import java.util.UUID

class ServiceToggleEvent(
    val serviceType: ServiceType,
    val enabled: Boolean,
    val id: String = UUID.randomUUID().toString()
) : AppEvent
