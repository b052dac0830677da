/*
 * Only asks the screen to show the remove dialog for the tapped item; the deletion itself is in
 * ConfirmRemoveAddressAction.
 */
package streetview2

import app.selvador.GoogleStreetAddressItem

class RemoveAddressClickedAction(
    private val viewModel: GoogleStreetManageViewModel,
    private val item: GoogleStreetAddressItem
) {
    suspend fun execute() {
        viewModel.eventChannel.send(
            GoogleStreetBlurredAddressesViewModel.Effect.ShowRemoveAddressDialog(
                item
            )
        )
    }

}
