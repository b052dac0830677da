package com.dorlalin.core.entity.home

import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType

/**
 * One service app entry with its connection state.
 */
data class ProtectAppModel(
    val serviceType: ServiceType,
    val serviceApp: ServiceApp?,
    val title: String,
    val email: String?,
    val icon: Int,
    val isConnected: Boolean,
    val enabled: Boolean = true,
)
