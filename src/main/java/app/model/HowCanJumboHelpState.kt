/*
 * Single state case wrapping an optional help model, which is null by default.
 */
package app.model

sealed class HowCanJumboHelpState {
    data class ScreenModel(val model: HowCanJumboHelpModel? = null) : HowCanJumboHelpState()
}
