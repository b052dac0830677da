/*
 * The model is nullable but has no default, so callers must always pass it.
 */
package app.identity

sealed class IDInsuranceFirstNameScreen {
    data class ScreenModel(val model: IDInsuranceFirstNameModel?) : IDInsuranceFirstNameScreen()
}
