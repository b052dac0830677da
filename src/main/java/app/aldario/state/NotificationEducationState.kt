package app.aldario.state

/**
 * The push-notification booster screen: whether the permission sheet shows, and the free-trial
 * variant of its texts.
 */
data class NotificationEducationState(
    val isPermissionSheetVisible: Boolean = false,
    val isFreeTrialVariant: Boolean = false,
) {
    /** The screen's names for them: the free-trial variant, and the sheet that is busy asking. */
    val isTrial: Boolean get() = isFreeTrialVariant
    val isEnabled: Boolean get() = isPermissionSheetVisible
}

/** The push-notification booster's state under the name its screen gives it. */
typealias AldaRioState = NotificationEducationState
