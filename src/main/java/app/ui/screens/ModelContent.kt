/*
 * Composable wrapper that passes a Wi-Fi monitoring model to the results body.
 */
package app.ui.screens

import androidx.compose.runtime.Composable
import app.model.EnableWifiMonitoringModel

@Composable
fun ModelContent(model: EnableWifiMonitoringModel) {
    ResultsScreens.ResultsBody(model)
}
