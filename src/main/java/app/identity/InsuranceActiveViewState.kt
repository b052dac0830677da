/*
 * Immutable data class of flags and text for a view, where only userFullName and userEmail accept
 * null.
 */
package app.identity

data class InsuranceActiveViewState(
    val isLoading: Boolean,
    val isNewlyActivatedScreen: Boolean,
    val showInHouseIdRestorationFlow: Boolean,
    val formattedPriceInsuranceLevel: String,
    val userFullName: String?,
    val userEmail: String?
)
