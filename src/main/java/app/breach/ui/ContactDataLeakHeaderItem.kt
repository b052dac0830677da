package app.breach.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.model.ContactDataLeakItem
import search.SearchViewModel
import com.dorlalin.ui.screens.ContactItem
import androidx.compose.ui.graphics.Color

/**
 * Same contact row as JalreNexHeaderItem, but clicks go through SearchClickHandler to
 * onSearchClicked.
 */
internal class ContactDataLeakHeaderItem(private val viewModel: SearchViewModel, private val cardItem: ContactDataLeakItem): @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        // The six booleans are positional and must keep ContactItem's parameter order.
        ContactItem(
            item = cardItem,
            color = Color(0xFFFFFFFF),
            false,
            false,
            false,
            false,
            true,
            false,
            clickHandler = SearchClickHandler(viewModel)
        )
    }
}
