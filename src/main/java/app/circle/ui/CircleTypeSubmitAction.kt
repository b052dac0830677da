/*
 * Click handler that, when invoked, launches a coroutine in the view model's scope and calls
 * onNextClicked with the stored circle type and submitted flag.
 */
package app.circle.ui

import androidx.lifecycle.viewModelScope
import com.dorlalin.circle.networking.entities.CircleType
import kotlinx.coroutines.launch
import app.circle.viewmodel.onNextClicked
import app.circle.viewmodel.CircleIntroViewModel

internal class CircleTypeSubmitAction(
    private val circleType: CircleType,
    private val viewModel: CircleIntroViewModel?,
    private val submitted: Boolean,
) : Function0<Unit> {
    override operator fun invoke() {
        // With a null view model the invocation does nothing.
        viewModel?.let {
            // The call runs in viewModelScope, so it belongs to the view model rather than the
            // composition.
            it.viewModelScope.launch {
                it.onNextClicked(
                        circleType,
                        submitted
                )
            }
        }
    }
}
