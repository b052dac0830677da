/*
 * Wraps a nullable SelvaDorConfirmationModel in a sealed screen state, null by default.
 */
package app.selvador

sealed class ConfirmationScreenState {

    data class ScreenModel(
        val model: SelvaDorConfirmationModel? = null
    ) : ConfirmationScreenState()
}
