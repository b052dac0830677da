/*
 * A sealed screen type with one case, which carries an optional coverage model.
 */
package app.identity

sealed class IDInsuranceCoverageScreen {
    data class ScreenModel(val model: IDInsuranceCoverageModel? = null) : IDInsuranceCoverageScreen()
}
