package app.events2

import app.event.AppEvent
import java.util.UUID

/**
 * Data class whose id defaults to a fresh random UUID string, compared by value.
 */
data class GoogleDriveSyncEvent(val id: String = UUID.randomUUID().toString()) : AppEvent
