/*
 * Runs the update use case for one domain and reduces the state it returns into the view model.
 */
package app.pelrario

import app.pelrario.db.Domain

internal suspend fun domainToggled(
    viewModel: AllTrackersViewModel,
    domain: Domain
) {
    val updateState = viewModel.updateTrackerUseCase(domain)
    viewModel.reduce(updateState)
}
