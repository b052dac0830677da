/*
 * Draws the private-search top bar with the current query as title, a fixed supporting text on a
 * white container, back clicks sent to onBack, and query edits and submits routed to handler
 * objects built around the view model; a null model gives a null title.
 */
package app.breach.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.dorlalin.R
import app.search.SearchModel
import search.SearchViewModel
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import app.ui.toolbar.SearchBar
import app.ui.toolbar.isTopBarInsetRequired
import app.ui.toolbar.topBarInsetPadding

@Composable
fun PrivateSearchFieldContent(
    model: SearchModel?,
    onBack: () -> Unit,
    searchModel: SearchViewModel?,
) {
  // Status bar padding comes first, then the height is set to the bar's minimum intrinsic height;
  // top-bar inset padding is appended only when isTopBarInsetRequired() is true.
  val modifier = Modifier.statusBarsPadding().height(IntrinsicSize.Min)
  // A null searchModel makes both query handlers do nothing.
  SearchBar(
      modifier = if (isTopBarInsetRequired()) modifier.topBarInsetPadding() else modifier,
      title = model?.searchQuery,
      supportingText = stringResource(R.string.searches_private),
      containerColor = Color.White,
      onBackClick = onBack,
      onQueryChanged = SearchQueryChangeHandler(searchModel),
      onQuerySubmitted = SearchSubmitHandler(searchModel),
  )
}
