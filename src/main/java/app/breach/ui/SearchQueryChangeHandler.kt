package app.breach.ui

import search.SearchViewModel

/**
 * A search bar's change callback: shows each typed query without starting a search.
 */
class SearchQueryChangeHandler(
    private val searchModel: SearchViewModel?,
) : (String) -> Unit {
  override fun invoke(query: String) {
    // With no view model the typed query is dropped silently.
    searchModel?.onQueryUpdated(query)
  }
}
