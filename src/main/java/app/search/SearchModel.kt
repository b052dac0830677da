/*
 * Immutable snapshot of search screen data: results, contact search flags, leak items grouped by
 * connection type in a w_2 map, and the query.
 */
package app.search

import app.model.ConnectionType
import app.model.ContactDataLeakItem
import com.dorlalin.core.entity.search.SearchCard
import androidx.collection.ArrayMap as w_2

data class SearchModel(
    val animateSearch: Boolean = false,
    val results: List<SearchCard>? = null,
    val onContactSearchEnableState: Boolean = false,
    val showContactSearchCard: Boolean = false,
    val contactDataLeakItems: w_2<ConnectionType, List<ContactDataLeakItem>>? = null,
    val searchQuery: String? = null,
)
