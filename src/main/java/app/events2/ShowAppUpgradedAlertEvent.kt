/*
 * Both fields have defaults, so ShowAppUpgradedAlertEvent() builds an event with forceShow false.
 */
package app.events2

import app.event.AppEvent
import java.util.UUID

data class ShowAppUpgradedAlertEvent(
    val id: String = UUID.randomUUID().toString(),
    val forceShow: Boolean = false,
) : AppEvent
