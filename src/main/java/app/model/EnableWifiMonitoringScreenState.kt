/*
 * Single sealed state subtype whose defaults are loading with a null model.
 */
package app.model

sealed class EnableWifiMonitoringScreenState {
    data class ScreenModel(
        val isLoading: Boolean = true,
        val model: EnableWifiMonitoringModel? = null
    ) : EnableWifiMonitoringScreenState()
}
