/*
 * Sealed state whose only case, ScreenModel, requires a non-null FtcInviteFriendsModel.
 */
package app.ftc.model

sealed class FtcInviteFriendsScreenState {
    data class ScreenModel(
        val model: FtcInviteFriendsModel
    ) : FtcInviteFriendsScreenState()
}
