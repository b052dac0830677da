package app.solrerel

import androidx.lifecycle.viewModelScope
import com.dorlalin.core.entity.googlestreetview.GoogleStreetViewAddress
import kotlinx.coroutines.launch
import viewmodels.AddressSelectedTask
import viewmodels.StreetViewViewModel

class AutoCompleteSelectionHandler(private val receiver: StreetViewViewModel) : Function1<GoogleStreetViewAddress, Unit> {
    override fun invoke(address: GoogleStreetViewAddress) {
        // stop the running auto-complete lookup before applying the selection
        receiver.autoCompleteJob?.cancel(null)
        // Clearing the reference leaves no finished job behind for a later cancel.
        receiver.autoCompleteJob = null
        // The choice is recorded before AddressSelectedTask is launched.
        receiver.addressSelection.select(address)
        receiver.viewModelScope.launch(block = AddressSelectedTask(receiver, address, null))
    }
}
