package app.events2

import app.event.AppEvent
import java.util.UUID

// Fired when we receive a new message
class ChatMessageReceivedEvent() : AppEvent {
    // Unique ID for this event
    val eventId: String = UUID.randomUUID().toString()

    /**
     * Only the random eventId is compared, so in practice each instance equals just itself.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatMessageReceivedEvent) return false

        return eventId == other.eventId
    }

    override fun toString(): String {
        return "ChatMessageReceivedEvent(id=$eventId)"
    }

    override fun hashCode(): Int {
        return eventId.hashCode()
    }


}
