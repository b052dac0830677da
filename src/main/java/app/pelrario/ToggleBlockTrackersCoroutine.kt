package app.pelrario

import app.pelrario.AllTrackersViewModel.SideEffect

internal suspend fun toggleBlockTrackers(
    viewModel: AllTrackersViewModel,
    enabledState: Boolean
) {
    // Sends the opposite of the current state: enabled asks to disable.
    if (enabledState) viewModel.eventChannel.send(SideEffect.DisableBlocking)
    else viewModel.eventChannel.send(SideEffect.EnableBlocking)
}
