/*
 * Renders the contacts data-leaks list through ContactSearchScreen, using the state's loading flag
 * and model, the fragment's view model and a back callback.
 */
package app.navigation

import androidx.compose.runtime.Composable
import app.model.ContactsDataLeaksListViewState
import app.ui.screens.ContactSearchScreen
import com.dorlalin.ui.onboarding.v3.ContactsDataLeaksListFragment

internal class ContactsDataLeaksListContent(
    private val state: ContactsDataLeaksListViewState,
    private val fragment: ContactsDataLeaksListFragment
) {
    @Composable
    operator fun invoke() {
        // The ContactsDataLeaksListLaunch is not remembered, so each recomposition builds a new
        // one.
        ContactSearchScreen(
            state.showSmallLoadingIndicator,
            state.model,
            fragment.viewModel,
            ContactsDataLeaksListLaunch(fragment),
        )
    }
}
