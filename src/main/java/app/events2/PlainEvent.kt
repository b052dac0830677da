/*
 * Event carrying only an identifier, a fresh random UUID unless given.
 */
package app.events2

import app.event.AppEvent
import java.util.UUID

class PlainEvent(
    val id: String = UUID.randomUUID().toString()
) : AppEvent
