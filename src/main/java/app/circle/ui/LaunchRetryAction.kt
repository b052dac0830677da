/*
 * Click handler that invokes the onInfoClicked extension on a TeamDataCollectionViewModel
 * directly, on the calling thread.
 */
package app.circle.ui

import androidx.lifecycle.viewModelScope
import app.circle.viewmodel.onInfoClicked
import app.circle.viewmodel.TeamDataCollectionViewModel
import kotlinx.coroutines.launch

class LaunchRetryAction(private val viewModel: TeamDataCollectionViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.onInfoClicked()
    }
}
