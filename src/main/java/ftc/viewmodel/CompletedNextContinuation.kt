/*
 * Sends Action.Next to the completed screen's view model, for whoever collects uiState.
 */
package ftc.viewmodel

internal suspend fun FtcCompletedViewModel.completedNextContinuation() {
    events.send(FtcCompletedViewModel.Action.Next)
}
