/*
 * Forwards each tapped contact leak item to the view model's onAlertClicked as a plain function
 * object.
 */
package app.ui.screens

import app.model.ContactDataLeakItem
import app.onboarding3.ContactsDataLeaksListViewModel

class OnAlertClickedReference(private val viewModel: ContactsDataLeaksListViewModel) :
    (ContactDataLeakItem) -> Unit {
    override fun invoke(item: ContactDataLeakItem) {
        viewModel.onAlertClicked(item)
    }
}
