/*
 * Pairs a GoogleStreetViewAddress with ready-made display strings for its address and date.
 */
package app.selvador

import com.dorlalin.core.entity.googlestreetview.GoogleStreetViewAddress

data class GoogleStreetAddressItem(
    val address: GoogleStreetViewAddress,
    val formattedAddress: String,
    val formattedDate: String
)
