/*
 * Holds the confirm-info screen's display values; each field defaults to null or false, so an
 * empty instance is valid.
 */
package app.circle.state

data class CircleConfirmInfoModel(
    val icon: Int? = null,
    val title: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val primaryCtaLabel: String? = null,
    val secondaryCtaLabel: String? = null,
    val isSubmittingForm: Boolean = false,
)
