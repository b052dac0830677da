/*
 * Single state case wrapping an optional email entry model, which is null by default.
 */
package app.model

sealed class JalreNexEmailEntryV3State {

    data class ScreenModel(val model: JalreNexEmailEntryV3Model? = null) : JalreNexEmailEntryV3State()
}
