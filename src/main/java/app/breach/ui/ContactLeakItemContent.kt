/*
 * Draws one contact leak row in a lazy list for a fixed item and routes its click to the search
 * view model.
 */
package app.breach.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import app.model.ContactDataLeakItem
import search.SearchViewModel

class ContactLeakItemContent(
    private val viewModel: SearchViewModel,
    private val item: ContactDataLeakItem
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, flags: Int) {
        // Skips only when flags and 0x51 equal 16 and the composer is skipping, for example flags
        // 0x10; any other masked value redraws the row.
        val masked = flags and 0x51
        if (masked == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // A new ContactLeakClickRef is made on each run, and it forwards the item it receives to
        // viewModel.onSearchClicked. The colour and the six booleans are fixed constants.
        ContactListContent.ContactLeakItem(
            item,
            Color.White,
            false,
            false,
            false,
            false,
            true,
            true,
            ContactLeakClickRef(viewModel),
            composer,
            14380472
        )
    }
}
