/*
 * View state that holds an optional SearchModel, which is null by default.
 */
package app.search

data class SearchViewState(val model: SearchModel? = null)
