/*
 * Draws the card through JalreNexCard, handing on the non-null view model; the caller's modifier
 * goes straight to the card.
 */
package app.breach.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dorlalin.core.entity.search.JalreNexSearchCard
import search.SearchViewModel

/**
 * Without a searchModel nothing is drawn.
 */
@Composable
fun JalreNexSearchCardContent(
    modifier: Modifier,
    card: JalreNexSearchCard,
    searchModel: SearchViewModel?,
) {
  searchModel?.let { JalreNexCard(modifier = modifier, card = card, viewModel = it) }
}
