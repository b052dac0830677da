package app.ftc.model

/**
 * Model may be null here, though the screen state requires one.
 */
data class FTCInviteFriendsViewState(val model: FTCInviteFriendsModel? = null)
