/*
 * Submit callback that launches search(query, true) in the view model's scope, and does nothing
 * when the view model is null.
 */
package app.breach.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import search.SearchViewModel

class SearchSubmitHandler(
    private val searchModel: SearchViewModel?,
) : (String) -> Unit {
  override fun invoke(query: String) {
    searchModel?.let { viewModel ->
      viewModel.viewModelScope.launch { viewModel.search(query, true) }
    }
  }
}
