/*
 * Holds the picker state for a messenger archive deletion period and reports the confirm tap.
 * applyPickerData replaces all three picker fields at once from an ArchiveMessengerInfoPVS.
 * onConfirmClicked sends a one-off ConfirmAction through a buffered channel exposed as eventFlow.
 */
package app.archive3

import kotlinx.coroutines.flow.receiveAsFlow
import androidx.lifecycle.viewModelScope
import app.archive5.ArchiveMessengerInfoPVS
import app.archive5.ArchiveMessengerViewState
import app.recommendation.RecommendationRepository
import app.service.ServiceController
import app.ui.base.BaseViewModel
import app.ui.base.ViewEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class ArchiveMessengerViewModel(
  internal val recommendationRepository: RecommendationRepository,
  val userDataManager: ServiceController
) : BaseViewModel<ViewEvent, ArchiveMessengerViewState>() {

  sealed class Action {
    object ConfirmAction : Action()
  }

  var minValue: Int? = null
  var maxValue: Int? = null

  @Suppress("EXPERIMENTAL_API_USAGE")
  private val eventChannel = Channel<Action>(Channel.BUFFERED)

  val eventFlow: Flow<Action> =
    eventChannel.receiveAsFlow()

  /**
   * All picker fields start as null until applyPickerData is called.
   */
  override fun createInitialState(viewEvent: ViewEvent?): ArchiveMessengerViewState =
    ArchiveMessengerViewState(deletePeriod = null, dayNumberPickerData = null, periodNumberPickerData = null)

  /**
   * All three fields are overwritten together, so a null in data clears the matching field.
   */
  fun applyPickerData(data: ArchiveMessengerInfoPVS) {
    state.value = currentViewState.copy(
      deletePeriod = data.deletePeriod,
      dayNumberPickerData = data.dayNumberPickerData,
      periodNumberPickerData = data.periodNumberPickerData
    )
  }

  fun onConfirmClicked() {
    viewModelScope.launch {
      // Each tap queues one ConfirmAction, and receiveAsFlow delivers it to a single collector.
      eventChannel.send(Action.ConfirmAction)
    }
  }
}
