/*
 * Streams the search states for one query into the view model as partial states.
 */
package app.faq2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.isActive

class OnSearch(
    private val scope: CoroutineScope,
    private val viewModel: FAQViewModel,
    private val query: String
) {
    suspend operator fun invoke() {
        // cancellable() checks for cancellation at each emission, and the isActive check also
        // skips any state that arrives after the given scope ends.
        viewModel.faqSearchUseCase(query)
            .cancellable()
            .collect { searchState ->
                if (scope.isActive) {
                    viewModel.applyPartialState(searchState)
                }
            }
    }
}
