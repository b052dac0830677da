/*
 * Wraps a team breach search card as a lazy-list item lambda that draws TeamBreachesCard at weight
 * times the list's width and the list's full height.
 */
package app.breach.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dorlalin.core.entity.search.SearchCard
import com.dorlalin.core.entity.search.TeamBreachesSearchCard
import search.SearchViewModel

internal class TeamBreachSearchItem(private val weight: Float, private val card: SearchCard, private val viewModel: SearchViewModel): @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        with(p1) {
            // with(p1) is needed because fillParentMaxWidth exists only on LazyItemScope; any
            // SearchCard other than TeamBreachesSearchCard makes the cast throw.
            TeamBreachesCard(modifier = Modifier.fillParentMaxWidth(weight).fillParentMaxHeight(1f), card = card as TeamBreachesSearchCard, viewModel = viewModel)
        }
    }
}
