/*
 * Single state case wrapping an optional model that defaults to null.
 */
package app.model

sealed class HearOfJumboScreenState {
    data class ScreenModel(val model: HearOfJumboModel? = null) : HearOfJumboScreenState()
}
