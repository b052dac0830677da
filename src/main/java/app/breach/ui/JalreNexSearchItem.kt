package app.breach.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dorlalin.core.entity.search.JalreNexSearchCard
import com.dorlalin.core.entity.search.SearchCard
import search.SearchViewModel

/**
 * List item for a data breach card; `card` must be a JalreNexSearchCard or the cast throws.
 */
internal class JalreNexSearchItem(private val weight: Float, private val card: SearchCard, private val viewModel: SearchViewModel): @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        with(p1) {
            // `weight` is a fraction of the list's width, e.g. 0.9f fills 90%; height fills the
            // list.
            JalreNexCard(modifier = Modifier.fillParentMaxWidth(weight).fillParentMaxHeight(1f), card = card as JalreNexSearchCard, viewModel = viewModel)
        }
    }
}
