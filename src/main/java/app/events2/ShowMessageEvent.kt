/*
 * Priority is fixed at -2 and id is generated per instance, so callers set neither.
 */
package app.events2

import app.event.AppEvent
import java.util.UUID

class ShowMessageEvent(
    val message: String,
    val title: String? = "",
    val callback: () -> Unit,
) : AppEvent {
    val priority = -2
    val id = UUID.randomUUID().toString()
}
