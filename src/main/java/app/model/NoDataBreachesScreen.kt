/*
 * One screen state that wraps a no-breaches model, which is null by default.
 */
package app.model

sealed class NoDataBreachesScreen {

    data class ScreenModel(val model: NoDataBreachesModel? = null) : NoDataBreachesScreen()
}
