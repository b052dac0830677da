/*
 * Sealed screen state whose only variant wraps a possibly null SunSetModel.
 */
package app.sunset2

sealed class ScreenState {
    data class ScreenModel(val model: SunSetModel?): ScreenState()
}
