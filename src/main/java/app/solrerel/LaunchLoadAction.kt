package app.solrerel

import streetview2.GoogleStreetDoneViewModel
import streetview2.OnDoneClickedCoroutine
import kotlin.jvm.functions.Function0
import kotlin.Unit

/**
 * Launches the done action in the view model's coroutine scope.
 */
class LaunchLoadAction(
    val viewModel: GoogleStreetDoneViewModel
) : Function0<Unit> {
    override fun invoke() {
        // A fresh OnDoneClickedCoroutine is built on every call, so no coroutine object is shared
        // between invocations.
        androidx.activity.s_2.L0(
            androidx.constraintlayout.widget.i_2.e0(viewModel),
            null,
            null,
            OnDoneClickedCoroutine(viewModel, null),
            3
        )
    }
}
