/*
 * Default ids are random UUIDs, so two default-built instances compare unequal.
 */
package app.events2

import app.event.AppEvent
import java.util.UUID

data class SendSupportLogsEvent(
    val id: String = UUID.randomUUID().toString()
) : AppEvent
