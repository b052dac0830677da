package app.ui.screens

import app.onboarding3.ContactsDataLeaksListViewModel
import app.model.ContactDataLeakItem

/**
 * Forwards clicks on a contact data leak item to the view model.
 */
class ContactLeakAlertClickHandler(
    private val viewModel: ContactsDataLeaksListViewModel
) : (ContactDataLeakItem) -> Unit {
    /**
     * Passes the clicked item unchanged to the view model.
     */
    override fun invoke(contact: ContactDataLeakItem) {
        viewModel.onAlertClicked(contact)
    }
}
