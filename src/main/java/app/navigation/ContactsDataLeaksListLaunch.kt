package app.navigation

import app.nav.getStackId
import app.onboarding3.ContactDataLeaksListViewModel
import app.onboarding3.ContactsBackClickedCoroutine
import com.dorlalin.ui.onboarding.v3.ContactsDataLeaksListFragment
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class ContactsDataLeaksListLaunch(private val fragment: ContactsDataLeaksListFragment) : () -> Unit {
    override fun invoke() {
        // Throws ClassCastException if the fragment's viewModel is not a
        // ContactDataLeaksListViewModel.
        val viewModel = fragment.viewModel as ContactDataLeaksListViewModel
        // The flag is true only when the stack id equals "MyTeamDeepLink" exactly.
        viewModel.viewModelScope.launch(block = ContactsBackClickedCoroutine(fragment.getStackId() == "MyTeamDeepLink", viewModel, null))
    }
}
