package app.breach.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.dorlalin.R
import app.search.SearchModel
import search.SearchViewModel
import searchbar.searchBar

@Composable
fun PrivateSearchFieldContent(
    model: SearchModel?,
    onBack: () -> Unit,
    searchModel: SearchViewModel?,
) {
  // The extended padding is added on top of the base top-bar padding, not in place of it.
  val modifier = Modifier.topBarPadding()
  // A null model leaves the query empty, and a null searchModel makes both query handlers do
  // nothing.
  searchBar(
      modifier = if (useExtendedTopBar()) modifier.extendedTopBarPadding() else modifier,
      searchQuery = model?.query,
      backgroundColor = Color.White,
      leadingIcon = null,
      title = stringResource(R.string.searches_private),
      onBack = onBack,
      onQueryChange = SearchQueryChangeHandler(searchModel),
      onQuerySubmitted = SearchSubmitHandler(searchModel),
  )
}
