/*
 * A callable that refreshes the category from the current view state. That state must be a
 * CategoryScreenViewState, or the cast throws.
 */
package app.cards

import app.category.CategoryScreenViewState

internal class ReloadCategoryOnResume(
    private val viewModel: ProtectionCategoryViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.run {
            (currentViewState() as CategoryScreenViewState).category.let {
                viewModel.refreshCategoryScreen(it, false)
            }
        }
    }
}
