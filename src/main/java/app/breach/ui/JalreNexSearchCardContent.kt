package app.breach.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dorlalin.core.entity.search.JalreNexSearchCard
import search.SearchViewModel

/**
 * A null searchModel is passed on as it is.
 */
@Composable
fun JalreNexSearchCardContent(
    modifier: Modifier,
    card: JalreNexSearchCard,
    searchModel: SearchViewModel?,
) {
  JalreNexCard(modifier = modifier, card = card, searchModel = searchModel)
}
