/*
 * Removes an address once the user confirms: deletes it from the database, records the launch,
 * starts cancelling its request, then reloads the address list.
 */
package streetview2

import androidx.lifecycle.viewModelScope
import app.selvador.GoogleStreetAddressItem
import com.dorlalin.core.entity.googlestreetview.MutableGoogleStreetViewAddress
import kotlinx.coroutines.launch

class ConfirmRemoveAddressAction(
    private val viewModel: GoogleStreetManageViewModel,
    private val item: GoogleStreetAddressItem
) {
    suspend fun execute() {
        val address = item.address
        viewModel.googleStreetViewRepository.database.addressDao()
            .deleteAddress(address as MutableGoogleStreetViewAddress)
        viewModel.analyticsManager.onLaunch()
        val requestId = address.requestId
        // Launched in the view model's scope rather than awaited, so the list reloads without
        // waiting for the cancel.
        viewModel.viewModelScope.launch {
            GoogleStreetCancelRequest(viewModel, requestId)()
        }
        viewModel.loadBlurredAddresses()
    }
}
