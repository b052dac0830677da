/*
 * Back callback for the contacts data-leaks list: each call launches onBackClicked in the view
 * model's scope, passing whether the fragment's stack id equals MyTeamDeepLink.
 */
package app.navigation

import app.nav.getStackId
import app.onboarding3.onBackClicked
import com.dorlalin.ui.onboarding.v3.ContactsDataLeaksListFragment
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class ContactsDataLeaksListLaunch(private val fragment: ContactsDataLeaksListFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch { viewModel.onBackClicked(fragment.getStackId() == "MyTeamDeepLink") }
    }
}
