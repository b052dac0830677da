/*
 * Holds the alert list and scanning flag; defaults give no alerts and isScanning false.
 */
package com.dorlalin.core.entity.alerts

data class ServiceAlertModel(
    val serviceAlerts: List<ServiceAlertData> = emptyList(),
    val isScanning: Boolean = false
)
