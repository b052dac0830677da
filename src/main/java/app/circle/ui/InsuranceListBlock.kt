/*
 * Fills the team search summary list with a badge item, then a spacer together with the summary
 * rows, then a trailing full-width spacer. Selecting a summary row triggers the view model's
 * primary CTA, using the enabled and visible flags captured at construction.
 */
package app.circle.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewModelScope
import app.circle.state.CircleMyTeamSearchSummaryViewState
import app.circle.viewmodel.CircleMyTeamSearchSummaryViewModel
import app.circle.viewmodel.primaryCtaClicked
import app.ui.theme.Dimens
import app.ui.summary.SummaryItemList
import kotlinx.coroutines.launch

class InsuranceListBlock(
    private val state: CircleMyTeamSearchSummaryViewState,
    private val viewModel: CircleMyTeamSearchSummaryViewModel,
    private val isEnabled: Boolean,
    private val isVisible: Boolean
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        p1.item {
            with(BadgeItemContent(state)) { Content() }
        }
        p1.item {
            Spacer(Modifier.fillMaxWidth(1f).height(Dimens.itemSpacing))
            SummaryItemList(state.summaryItems, {
                // Clicks are ignored while isVerifiedEmail is null. Any non-null value, true or
                // false, launches the CTA in the view model scope.
                if (state.isVerifiedEmail != null) {
                    viewModel.viewModelScope.launch {
                        viewModel.primaryCtaClicked(isEnabled, isVisible)
                    }
                }
            })
        }
        p1.item { NextStepLambdas.fullWidthSpacerContent(this) }
    }
}
