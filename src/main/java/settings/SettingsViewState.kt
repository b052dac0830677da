/*
 * Settings screen state holding items and a search query, both empty by default.
 */
package settings

data class SettingsViewState(
    val items: List<Any> = listOf(),
    val searchQuery: String = "",
)
