/*
 * Sends the info-screen event through the view model's event channel.
 */
package app.circle.viewmodel

internal class InfoClickedCoroutine(private val vm: MyTeamEmailEntryViewModel) {
  suspend fun run() {
    vm.eventChannel.send(MyTeamEmailEntryViewModel.ScreenEvent.ShowInfoScreen)
  }
}
