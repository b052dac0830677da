/*
 * Since id comes first and has a default, featureEnabled must be passed by name.
 */
package app.events2

import app.event.AppEvent
import java.util.UUID

data class ShakeToReportBugEvent(
    val id: String = UUID.randomUUID().toString(),
    val featureEnabled: Boolean) : AppEvent
