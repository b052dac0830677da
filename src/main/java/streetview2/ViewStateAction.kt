/*
 * Logs the manage addresses view only when no message is shown, then reloads the blurred addresses
 * in both cases.
 */
package streetview2

class ViewStateAction(
    private val showMessage: Boolean,
    private val viewModel: GoogleStreetManageViewModel
) {
    suspend fun execute() {
        if (!showMessage) {
            viewModel.analyticsManager.logEvent(
                "googleStreetViewBlur:ManageAddresses",
                "manageAddresses"
            )
        }

        viewModel.loadBlurredAddresses()
    }
}
