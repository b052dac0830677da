/*
 * Partial state holding a new search query, which has no default value.
 */
package settings

data class NewSearchQueryPVS(val searchQuery: String) : PartialState()
