package viewmodel

/**
 * What MainFragment hands to MainViewModel.onAction.
 */
sealed class MainViewAction {
    /**
     * The answer to the bug-report dialog shown when start-up fails.
     */
    data class UpdateEnableUserFeedback(val enabled: Boolean) : MainViewAction()
}
