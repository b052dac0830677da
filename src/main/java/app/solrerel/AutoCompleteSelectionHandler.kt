package app.solrerel

import com.dorlalin.core.entity.googlestreetview.GoogleStreetViewAddress
import streetview2.GoogleStreetEnterAddressViewModel

class AutoCompleteSelectionHandler(private val receiver: GoogleStreetEnterAddressViewModel) : Function1<GoogleStreetViewAddress, Unit> {
    override fun invoke(address: GoogleStreetViewAddress) {
        // stop the running auto-complete lookup before applying the selection
        receiver.autoCompleteJob?.cancel(null)
        // Clearing the reference leaves no finished job behind for a later cancel.
        receiver.autoCompleteJob = null
        // The choice is recorded before the view model shows it and moves on.
        receiver.googleStreetViewRepository.setSignupAddress(address)
        receiver.onAutoCompleteSuggestionSelected(address)
    }
}
