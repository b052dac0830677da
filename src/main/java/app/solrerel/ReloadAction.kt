/*
 * Launches a coroutine in the view model's scope that reads its streetViewImage property, and the
 * coroutine ends with that scope.
 */
package app.solrerel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import streetview2.GoogleStreetConfirmInfoViewModel

class ReloadAction(private val viewModel: GoogleStreetConfirmInfoViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.viewModelScope.launch { viewModel.streetViewImage }
    }
}
