/*
 * Function object given to contact items; invoking it with a contact forwards that contact to the
 * view model's onSearchClicked.
 */
package app.breach.ui

import app.model.ContactDataLeakItem
import search.SearchViewModel

internal class SearchClickHandler2(private val viewModel: SearchViewModel) :
        Function1<ContactDataLeakItem, Unit> {

    override fun invoke(clickedContact: ContactDataLeakItem) {
        viewModel.onSearchClicked(clickedContact)
    }
}
