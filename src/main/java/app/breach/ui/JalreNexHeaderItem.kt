/*
 * Wraps a contact breach item as a lazy-list item lambda that draws a white ContactItem row, with
 * clicks routed through a ContactLeakClickHandler built over the view model.
 */
package app.breach.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope
import app.model.ContactDataLeakItem
import com.dorlalin.ui.screens.ContactItem
import androidx.compose.ui.graphics.Color
import search.SearchViewModel

internal class JalreNexHeaderItem(private val viewModel: SearchViewModel, private val cardItem: ContactDataLeakItem): @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        // The LazyItemScope receiver is not used; the unnamed flags after color must keep
        // ContactItem's declared parameter order.
        ContactItem(
            item = cardItem,
            color = Color(0xFFFFFFFF),
            false,
            false,
            false,
            false,
            true,
            false,
            clickHandler = ContactLeakClickHandler(viewModel)
        )
    }
}
