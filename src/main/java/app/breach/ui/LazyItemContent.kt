/*
 * Shows the contact-search consent panel as a lazy-list item, with its checked state taken from
 * the search model. Its close and toggle callbacks are wrapped around the same view model
 * reference, which may be null. Composition is skipped when the change bits and the composer allow
 * it.
 */
package app.breach.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.theme.Dimens
import search.SearchViewModel
import app.search.SearchModel

class LazyItemContent(
    val state: SearchModel,
    val actions: SearchViewModel?,
) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(itemScope: LazyItemScope, guard: Composer, changed: Int) {
        // Nothing changed since the last composition
        if ((changed and 0x51) == 16 && guard.skipping) {
            // This branch runs when changed masked with 0x51 equals 16 and the composer is
            // skipping. For example, changed 18 (0x12) gives 0x10 and can skip, while changed 17
            // gives 17 and renders.
            guard.skipToGroupEnd()
        } else {
            SearchConsentPanel(
                modifier = Modifier.fillMaxSize().wrapContentHeight().padding(horizontal = Dimens.horizontalPadding),
                checked = state.onContactSearchEnableState,
                onClosedClicked = HideContactSearchCardRef(actions),
                onChecked = ContactSearchToggleRef(actions),
            )
        }
    }
}
