/*
 * Forwards the confirm button click to the view model's address confirmation flow.
 */
package streetview2

class ConfirmClickedAction(
    private val viewModel: GoogleStreetConfirmInfoViewModel
) {
    suspend fun run(){
        viewModel.confirmAddress()
    }
}
