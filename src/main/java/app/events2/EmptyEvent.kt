/*
 * Holds only a random UUID string and keeps reference equality.
 */
package app.events2

import app.event.AppEvent
import java.util.UUID

class EmptyEvent : AppEvent {
    val eventId: String = UUID.randomUUID().toString()

}
