/*
 * Forwards each clicked contact leak item, unchanged, to the search view model's onSearchClicked
 * handler.
 */
package app.breach.ui

import app.model.ContactDataLeakItem
import search.SearchViewModel

class ContactLeakClickRef(
    private val viewModel: SearchViewModel
) : Function1<ContactDataLeakItem, Unit> {
    override fun invoke(item: ContactDataLeakItem) {
        viewModel.onSearchClicked(item)
    }
}
