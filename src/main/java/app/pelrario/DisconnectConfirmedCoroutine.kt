/*
 * Sends DisconnectConfirmed on the view model's event channel, and suspends only when the buffer
 * is full.
 */
package app.pelrario

import app.pelrario.AllTrackersViewModel.SideEffect

internal suspend fun disconnectConfirmed(viewModel: AllTrackersViewModel) {
    viewModel.eventChannel.send(SideEffect.DisconnectConfirmed)
}
