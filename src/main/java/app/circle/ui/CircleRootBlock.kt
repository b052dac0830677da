/*
 * Draws the circle-created screen's action button with the state's CTA text, always enabled and
 * never loading. A click launches the created-circle CTA handler in the view model's scope.
 */
package app.circle.ui

import androidx.compose.runtime.Composer
import androidx.lifecycle.viewModelScope
import app.circle.state.CircleCreatedViewState
import app.circle.viewmodel.CircleCreatedCtaHandler
import app.circle.viewmodel.CircleCreatedViewModel
import app.ui.components.ActionButtonLayout
import kotlinx.coroutines.launch

class CircleRootBlock(
    private val state: CircleCreatedViewState,
    private val viewModel: CircleCreatedViewModel
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        ActionButtonLayout(
            isActionEnabled = true,
            text = state.getCtaText(),
            onActionCtaClick = {
                viewModel.viewModelScope.launch {
                    // The handler runs inside launch, so its work follows the view model's
                    // lifetime rather than the composition's.
                    CircleCreatedCtaHandler(viewModel)
                }
            },
            isLoading = false
        )
    }
}
