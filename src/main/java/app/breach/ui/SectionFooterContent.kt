/*
 * Runs SearchComposables.ListRowIcon again with the captured modifier, text and defaults.
 */
package app.breach.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class SectionFooterContent(
    private val modifier: Modifier,
    private val text: String,
    private val changed: Int,
    private val defaults: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        // Setting the lowest bit with changed or 1 happens before updateChangedFlags; for example,
        // changed 4 becomes 5.
        val changedFlags = updateChangedFlags(changed or 1)
        SearchComposables.ListRowIcon(modifier, text, composer, changedFlags, defaults)
    }
}
