/*
 * Data class whose id defaults to a fresh random UUID string.
 */
package app.events2

import app.event.AppEvent
import java.util.UUID

data class ChatBadgeRefreshEvent(val id: String = UUID.randomUUID().toString()) : AppEvent
