/*
 * Holds SearchCardSection's arguments so the section can be run again later with the same
 * modifier, card, view model and defaults.
 */
package app.breach.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.dorlalin.core.entity.search.TeamBreachesSearchCard
import search.SearchViewModel

class SearchCardSectionRestart(
    private val modifier: Modifier,
    private val card: TeamBreachesSearchCard,
    private val viewModel: SearchViewModel,
    private val changed: Int,
    private val defaults: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        // Setting the lowest bit with changed or 1 happens before updateChangedFlags; for example,
        // changed 6 becomes 7. Defaults pass through unchanged.
        SearchCardSection(modifier, card, viewModel, composer, updateChangedFlags(changed or 1), defaults)
    }
}
