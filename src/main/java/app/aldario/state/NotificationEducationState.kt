package app.aldario.state

/**
 * The push-notification booster screen: whether the permission sheet shows, and the free-trial
 * variant of its texts.
 */
data class NotificationEducationState(
    val isPermissionSheetVisible: Boolean = false,
    val isFreeTrialVariant: Boolean = false,
)
