/*
 * Wraps a nullable GoogleStreetRequestedModel that has no default, so it must be passed
 * explicitly.
 */
package app.selvador

sealed class GoogleStreetScreenState {

    data class ScreenModel(val model: GoogleStreetRequestedModel?) : GoogleStreetScreenState()
}
