/*
 * Wraps an optional FtcInviteFriendsModel, which is null when no argument is given.
 */
package app.ftc.model

data class FtcInviteFriendsViewState(val model: FtcInviteFriendsModel? = null)
