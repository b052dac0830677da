/*
 * Reads the blocking toggle state with no parameters and reduces it into the view model, which
 * then sets enabledToggle.
 */
package app.pelrario

import app.interactor.UseCase
import app.state.AllTrackersRetrievedEnabledStatePVS

internal suspend fun loadTrackerEnabledState(viewModel: AllTrackersViewModel) {
    val result = viewModel.getTrackersEnabledStateUseCase(UseCase.None())
    viewModel.reduce(AllTrackersRetrievedEnabledStatePVS(result))
}
