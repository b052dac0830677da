/*
 * Data class pairing an ID with a service-connected flag, compared by value.
 */
package app.events2

import app.event.AppEvent

data class AlleVexStateUpdatedEvent(val id: String, val isServiceConnected: Boolean) : AppEvent
