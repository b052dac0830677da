/*
 * Partial view state carrying theme setting items, empty when none are passed.
 */
package settings

import app.pvs.PartialViewState

data class GotThemeSettingItemsPVS(val items: List<Any> = listOf()) : PartialViewState()
