/*
 * Turns the view model into a click callback passing each tapped contact item to onSearchClicked.
 */
package app.breach.ui

import app.model.ContactDataLeakItem
import search.SearchViewModel

internal class SearchClickHandler(private val viewModel: SearchViewModel): (ContactDataLeakItem) -> Unit {
    override fun invoke(p1: ContactDataLeakItem) {
        viewModel.onSearchClicked(p1)
    }
}
