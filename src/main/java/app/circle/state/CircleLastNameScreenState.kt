/*
 * The only case pushes a possibly null last-name model to the screen.
 */
package app.circle.state

sealed class CircleLastNameScreenState {
    data class UpdateScreenModel(val model: CircleLastNameModel?) : CircleLastNameScreenState()
}
