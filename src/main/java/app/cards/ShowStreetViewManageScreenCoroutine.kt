/*
 * Sends a StreetViewManageScreen navigation event carrying the target through the view model's
 * partial state channel.
 */
package app.cards

internal suspend fun showStreetViewManageScreenCoroutine(
    viewModel: ProtectionCategoryViewModel,
    streetViewTarget: String,
) {
    viewModel.run {
        partialStateChannel.send(
            ProtectionCategoryViewModel.NavigationEvent.StreetViewManageScreen(
            streetViewTarget
        )
        )
    }
}
