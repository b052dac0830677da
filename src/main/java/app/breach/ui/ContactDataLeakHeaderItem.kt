/*
 * Renders one contact breach item as a white ContactItem row whose click handler passes the tapped
 * item to the search view model's onSearchClicked.
 */
package app.breach.ui

import androidx.compose.runtime.Composable
import app.model.ContactDataLeakItem
import search.SearchViewModel
import app.ui.screens.ContactItem
import androidx.compose.ui.graphics.Color

/**
 * Same contact row as JalreNexHeaderItem, but clicks go through SearchClickHandler to
 * onSearchClicked.
 */
@Composable
internal fun ContactDataLeakHeaderItem(viewModel: SearchViewModel, cardItem: ContactDataLeakItem) {
        // The six flags are passed by position only, so their meaning follows ContactItem's
        // parameter order; only the fifth is true.
        ContactItem(
            cardItem,
            Color(0xFFFFFFFF),
            false,
            false,
            false,
            false,
            true,
            false,
            SearchClickHandler(viewModel)
        )
}
