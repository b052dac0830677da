/*
 * Wraps an optional ContactDataLeaksModel in the single subtype of this sealed screen state.
 */
package app.model

sealed class ContactDataLeaksScreenState {
    data class ScreenModel(
        val model: ContactDataLeaksModel?
    ) : ContactDataLeaksScreenState()
}
