/*
 * Marks contact search as enabled in the current screen model, then logs a contact permission
 * request and sends a dismiss effect to the screen.
 */
package search

import app.search.SearchScreenState as Search
import search.SearchViewModel.UiEffect

class ContactSearchEnabledCoroutine(private val viewModel: SearchViewModel) {
    suspend fun invoke() {
        // With no model present, nothing is published, but logging and dismissal still run.
        viewModel.getSearchState().model?.let { model ->
            viewModel.publishState(
                Search.ScreenModel(
                    model.copy(
                        onContactSearchEnableState = true
                    )
                )
            )
        }
        viewModel.analyticsManager.trackPermissionRequested("contactPermission:jumbo", "search")
        viewModel.eventChannel.send(UiEffect.Dismiss)
    }
}
