/*
 * A closed set of search states: a loading flag, or a nullable item list kept apart as plain items
 * or search results.
 */
package faq

import com.dorlalin.core.entity.item.CheckboxGroupItem

sealed class SearchState {
    data class ShowLoadingIndicator(
        val isLoading: Boolean = false
    ) : SearchState()

    data class Items(
        val results: List<CheckboxGroupItem>?
    ) : SearchState()

    data class SearchItems(
        val results: List<CheckboxGroupItem>?
    ) : SearchState()
}
