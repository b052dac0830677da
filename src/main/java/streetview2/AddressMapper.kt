/*
 * Turns a stored street view address into a list item that keeps the address and its text and adds
 * its added date, formatted by the given date format, inside a localized string.
 */
package streetview2

import app.selvador.GoogleStreetAddressItem
import com.dorlalin.R
import com.dorlalin.core.entity.googlestreetview.GoogleStreetViewAddress
import java.text.SimpleDateFormat

/**
 * Implements a function type, so an instance can be passed wherever a mapping function is
 * expected, such as a list's map.
 */
internal class AddressMapper(
    private val dateFormat: SimpleDateFormat,
    private val viewModel: GoogleStreetManageViewModel
) : ((GoogleStreetViewAddress) -> GoogleStreetAddressItem) {

    override fun invoke(address: GoogleStreetViewAddress): GoogleStreetAddressItem {
        return GoogleStreetAddressItem(
            address = address,
            formattedAddress = address.address,
            formattedDate = viewModel.context.getString(
                R.string.google_street_added_date,
                dateFormat.format(address.dateAdded)
            )
        )
    }
}
