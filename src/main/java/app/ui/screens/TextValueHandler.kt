/*
 * Forwards each text change to the view model's search in its own coroutine in viewModelScope;
 * earlier searches are not cancelled here.
 */
package app.ui.screens

import androidx.lifecycle.viewModelScope
import app.onboarding3.ContactsDataLeaksListViewModel
import kotlinx.coroutines.launch

class TextValueHandler(
    private val viewModel: ContactsDataLeaksListViewModel
) : (String) -> Unit {

    override fun invoke(value: String) {
        viewModel.viewModelScope.launch {
            viewModel.search(value)
        }
    }
}
