/*
 * Partial state carrying setting items, with an omitted list becoming empty.
 */
package settings

data class SettingItemsPVS(
    val items: List<Any> = listOf()
) : PartialState()
