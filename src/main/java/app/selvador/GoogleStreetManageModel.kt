/*
 * Carries the manage screen's texts and its ordered list of address items.
 */
package app.selvador

data class GoogleStreetManageModel(
    val title: String,
    val subtitle: String,
    val primaryCtaLabel: String,
    val addresses: List<GoogleStreetAddressItem>
)
