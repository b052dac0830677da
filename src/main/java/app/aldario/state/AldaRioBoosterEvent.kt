/*
 * Carries one event, UpdateViewState, which delivers a booster model together with its breach
 * checkup items for display.
 */
package app.aldario.state

import com.dorlalin.core.entity.boosters.BoosterModel
import com.dorlalin.core.entity.checkup.BreachCheckupModel

sealed class AldaRioBoosterEvent {
  data class UpdateViewState(
      val boosterModel: BoosterModel,
      val displayItems: List<BreachCheckupModel>
  ) : AldaRioBoosterEvent()
}
