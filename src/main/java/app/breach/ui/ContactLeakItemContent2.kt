/*
 * Shows one leaked contact through ContactItem on a white background, with only the fifth boolean
 * flag true, passing a SearchClickHandler2 bound to the view model.
 */
package app.breach.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.screens.ContactItem
import app.model.ContactDataLeakItem
import search.SearchViewModel

@Composable
internal fun ContactLeakItemContent2(viewModel: SearchViewModel, contact: ContactDataLeakItem) {
    ContactItem(
        contact,
        Color.White,
        false,
        false,
        false,
        false,
        true,
        false,
        SearchClickHandler2(viewModel)
    )
}
