/*
 * Theme settings screen state holding only an item list, empty by default.
 */
package settings

data class ThemeSettingsViewState(
    val items: List<Any> = listOf()
)
