/*
 * One screen state that wraps a leaks card model, which is null by default.
 */
package app.model

sealed class LeaksCardScreen {

    data class ScreenModel(val model: LeaksCardModel? = null) : LeaksCardScreen()
}
