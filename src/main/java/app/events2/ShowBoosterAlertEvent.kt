/*
 * boosterId follows the defaulted id, so it is passed by name; forceShow defaults to true.
 */
package app.events2

import app.event.AppEvent
import com.dorlalin.core.entity.boosters.BoosterId
import java.util.UUID

data class ShowBoosterAlertEvent(
    val id : String = UUID.randomUUID().toString(),
    val boosterId: BoosterId,
    val forceShow : Boolean = true
) : AppEvent
