package app.solrerel

import streetview2.GoogleStreetDoneViewModel
import streetview2.onDoneClicked
import kotlin.jvm.functions.Function0
import kotlin.Unit
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Launches the done action in the view model's coroutine scope.
 */
class LaunchLoadAction(
    val viewModel: GoogleStreetDoneViewModel
) : Function0<Unit> {
    override fun invoke() {
        // Each call launches its own coroutine, so nothing is shared
        // between invocations.
        viewModel.viewModelScope.launch { viewModel.onDoneClicked() }
    }
}
