/*
 * The single case requires a non-null email model, unlike the nullable view state.
 */
package app.identity

sealed class IDInsuranceEmailScreen {
    data class ScreenModel(val model: IDInsuranceEmailModel) : IDInsuranceEmailScreen()
}
