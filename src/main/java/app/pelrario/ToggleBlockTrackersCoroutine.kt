package app.pelrario

import app.pelrario.AllTrackersViewModel.SideEffect

internal suspend fun toggleBlockTrackers(
    viewModel: AllTrackersViewModel,
    enabledState: Boolean
) {
    // enabledState is the toggle's new state: on asks to enable, off asks to confirm disabling.
    if (!enabledState) viewModel.eventChannel.send(SideEffect.DisableBlocking)
    else viewModel.eventChannel.send(SideEffect.EnableBlocking)
}
