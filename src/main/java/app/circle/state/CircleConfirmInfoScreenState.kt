/*
 * The only case of this sealed state carries a confirm-info model to the screen.
 */
package app.circle.state

sealed class CircleConfirmInfoScreenState {
    data class ScreenModel(val model: CircleConfirmInfoModel) : CircleConfirmInfoScreenState()
}
