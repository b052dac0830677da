package app.solrerel

import streetview2.GoogleStreetDoneViewModel
import streetview2.OnDoneClickedCoroutine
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
        // A fresh OnDoneClickedCoroutine is built on every call, so no coroutine object is shared
        // between invocations.
        viewModel.viewModelScope.launch(block = OnDoneClickedCoroutine(viewModel, null))
    }
}
