/*
 * Handles the info tap by launching a coroutine that sends the Finished effect on events.
 */
package app.circle.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun TeamDataCollectionViewModel.onInfoClicked() {
    viewModelScope.launch {
        events.send(TeamDataCollectionViewModel.ViewEffect.Finished)
    }
}
