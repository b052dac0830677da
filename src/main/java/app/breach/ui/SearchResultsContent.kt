/*
 * Fills the space inside the given padding and shows search content only when both the search
 * model and the view model are present.
 */
package app.breach.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.search.SearchModel
import search.SearchViewModel

@Composable
fun SearchResultsContent(
    innerPadding: PaddingValues,
    model: SearchModel?,
    searchModel: SearchViewModel?,
) {
  // The column is drawn even when empty, so its padded full-size space is kept either way.
  Column(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
    if (model != null && searchModel != null) {
      SearchContent(model, searchModel)
    }
  }
}
