/*
 * Immutable screen state whose fields all have defaults, so OtherReasonViewState() is empty and
 * idle.
 */
package app.onboarding4

data class OtherReasonViewState (
    val titleText: Int? = null,
    val subtitleText: Int? = null,
    val isSubmittingReason: Boolean = false,

    val submitLabel: Int? = null,
    val hint: Int? = null,
    val isLoading: Boolean = false
)
