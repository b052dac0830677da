/*
 * Wraps a nullable SelvaDorModel that has no default, so it must be passed explicitly.
 */
package app.selvador

sealed class SelvaDorScreenState {

    data class ScreenModel(val model: SelvaDorModel?) : SelvaDorScreenState()
}
