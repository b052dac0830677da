/*
 * Renders one lazy-list item that passes the summary items of a ValleBexSummaryModel to
 * SummaryItemList, with EmptyAction3 as the action so a tap has no effect.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.model.ValleBexSummaryModel
import app.onboarding5.SummaryItemList

class ActionListItemContent(
    val state: ValleBexSummaryModel
) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(p1: LazyItemScope, composer: Composer, p3: Int) {
        // Example: p3 = 16 gives 16 and 81 = 16, so a skipping composer jumps to the group end;
        // any other result redraws the list.
        if (p3 and 81 != 16 || !composer.skipping) {
            SummaryItemList(
                items = state.summaryItems,
                onAction = EmptyAction3,
                composer = composer,
                56
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
