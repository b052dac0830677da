/*
 * Fills a lazy list with four items in a fixed order: header, separator, content bound to the view
 * model, then a trailing item.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import app.model.DemographicModel
import app.onboarding3.DemographicViewModel

/**
 * Content of the LazyColumn for the demographic screen.
 */
class ProtectionLevelLazyContent(
    private val state: DemographicModel,
    private val viewModel: DemographicViewModel
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item { DemographicHeaderItem(state).Content() }
        // The separator and trailing items reuse shared lambdas.
        scope.item(content = DemographicSingletons.SeparatorItem)
        scope.item { DemographicContentItem(state, viewModel).Content() }
        scope.item(content = DemographicSingletons.TrailingItem)
    }
}
