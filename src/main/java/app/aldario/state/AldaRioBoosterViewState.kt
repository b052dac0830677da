/*
 * Booster screen state that starts with no booster model and an empty display list until an update
 * sets them.
 */
package app.aldario.state

import com.dorlalin.core.entity.boosters.BoosterModel
import com.dorlalin.core.entity.checkup.BreachCheckupModel

data class AldaRioBoosterViewState(
  val boosterModel: BoosterModel? = null,
  val displayItems: List<BreachCheckupModel> = emptyList(),
)
