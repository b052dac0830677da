/*
 * Forwards a share-link click to the view model's share sheet.
 */
package ftc.viewmodel

internal class ShareLinkClickedContinuation(private val viewModel: InviteFriendsViewModel) :
    Sequential {
    override suspend fun invoke() {
        viewModel.showShareSheet()
    }
}
