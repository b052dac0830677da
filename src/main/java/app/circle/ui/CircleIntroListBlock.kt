/*
 * Adds the confirm-info screen's rows to a lazy list in a fixed order: the profile item, a spacer,
 * the circle info item built from the state and view model, and a trailing spacer marker.
 */
package app.circle.ui

import androidx.compose.foundation.lazy.LazyListScope
import app.circle.state.CircleConfirmInfoModel
import app.circle.viewmodel.CircleConfirmInfoViewModel

class CircleIntroListBlock(
    private val viewModel: CircleConfirmInfoViewModel,
    private val state: CircleConfirmInfoModel
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        p1.item { ProfileItemContent(state = state) }
        p1.item { ScreenComposables.spacerContent(this) }
        p1.item {
            with(CircleInfoItem(
                state,
                viewModel
            )) { Content() }
        }
        p1.item { ItemSpacerContentMarker() }
    }
}
