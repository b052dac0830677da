/*
 * Defaults to isLoading true and a null model when built without arguments.
 */
package app.model

data class EnableWifiMonitoringViewState(
    val isLoading: Boolean = true,
    val model: EnableWifiMonitoringModel? = null
)
