/*
 * Sealed state whose ScreenModel case carries an optional screen model, which is null until one is
 * supplied.
 */
package app.model

sealed class RiskActivateIDTheftState {
    data class ScreenModel(
        val model: RiskActivateIDTheftModel? = null
    ) : RiskActivateIDTheftState()
}
