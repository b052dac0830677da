/*
 * Holds one service's details for display: type, name, optional app, emails, user and two-factor
 * account identifiers; the settings button defaults to off and the title to null.
 */
package com.dorlalin.core.entity.ui

import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType

data class GalleTiaData(
    val serviceType: ServiceType,
    val serviceName: String,
    val serviceApp: ServiceApp?,
    val primaryEmail: String?,
    val serviceEmails: List<String>,
    val checkupFilterId: String?,
    val userIdForService: String,
    val twoFAAccountName: String,
    val showSettingsButton: Boolean = false,
    val title: String? = null
)
