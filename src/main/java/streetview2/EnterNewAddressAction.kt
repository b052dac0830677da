/*
 * Logs the tap, then sends the screen an event to open address entry, passing on where the user
 * came from, which may be null.
 */
package streetview2

class EnterNewAddressAction(private val viewModel: GoogleStreetManageViewModel) {
    suspend fun execute() {
        viewModel.analyticsManager.trackNamedPair(
            "secureAddress",
            "manageAddresses"
        )
        viewModel.eventChannel.send(
            GoogleStreetBlurredAddressesViewModel.Effect.ShowEnterAddressScreen(
                viewModel.args?.invitedFrom
            )
        )
    }
}
