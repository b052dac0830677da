package app.verifyemail

internal class CircleInviteAlreadyHaveFamilyDismissed(
    private val viewModel: FamilyInviteViewModel,
) {
    /**
     * Dismissing the already-have-family notice always routes the user home.
     */
    suspend operator fun invoke() {
        viewModel.eventChannel.send(NavigateHome)
    }
}
