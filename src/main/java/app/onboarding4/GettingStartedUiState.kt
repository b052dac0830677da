package app.onboarding4

/**
 * The getting-started screen only shows a spinner, and blocks its button, while loading.
 */
data class GettingStartedUiState(
    val isLoading: Boolean = false
)
