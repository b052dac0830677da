/*
 * Binds a TorriNix fragment to its view model: it copies the navigation inputs, sets up state
 * once, and then renders every state emission.
 */
package app.boosters

import androidx.lifecycle.viewModelScope
import app.aldario.state.AldaRioBoosterViewState
import com.dorlalin.core.entity.boosters.BoosterId
import com.dorlalin.ui.boosters.TorriNixBoosterFragment
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.nav.getStackId
import boosters.aldario.loadBoosterView

internal suspend fun observeViewModelCoroutine(fragment: TorriNixBoosterFragment) {
    val args = fragment.args
    val fromMainToBooster = fragment.getStackId() == "MainToBooster"
    with(fragment.viewModel) {
        breachId = args.breachId
        isInBoosterStack = fromMainToBooster

        // The guard means repeat calls keep the existing state and skip re-tracking and reloading,
        // while breachId and the stack flag are still refreshed.
        if (!isStateInitialized()) {
            initState(null)

            analyticsManager.trackBooster(BoosterId.REVIEW_LEAKS_V1)
            loadBoosterView()
        }

        // Suspends for as long as the flow is collected, so this call returns only when its
        // coroutine is cancelled.
        state.collect(TorriNixStateCollector(fragment))
    }
}
