/*
 * Passes every clicked contact leak item straight to SearchViewModel.onSearchClicked, with no
 * other work.
 */
package app.breach.ui

import app.model.ContactDataLeakItem
import search.SearchViewModel

class ContactLeakClickRefAlt(
    private val viewModel: SearchViewModel
) : Function1<ContactDataLeakItem, Unit> {
    override fun invoke(it: ContactDataLeakItem) {
        viewModel.onSearchClicked(it)
    }
}
