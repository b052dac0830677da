/*
 * Plain class, compared by identity, carrying a service's enabled flag, durationMillis and an
 * optional note.
 */
package app.events2

import app.event.AppEvent
import com.dorlalin.core.service.ServiceType
import java.util.UUID

class ServiceConfigEvent(
    val serviceType: ServiceType,
    val enabled: Boolean,
    val durationMillis : Long,
    val note: String?,
    val id: String = UUID.randomUUID().toString()
) : AppEvent
