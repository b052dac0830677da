/*
 * Holds one service account's secret code, authentication codes and backup code list. Most fields
 * are fixed at construction, but isLoading and bottomBorderHidden are vars and can change in
 * place.
 */
package com.dorlalin.core.entity.two_fa

import app.deeplink.ServiceEntityType

data class AuthenticationCodesModel(
    val id: String,
    val serviceType: ServiceEntityType,
    val serviceLogo: Int,
    val userId: String,
    val serviceAccountName: String,
    val secretCode: String,
    val authenticationCodes: String,
    val backupCodes: List<BackupCodes>,
    val areBackupCodesMissing: Boolean,
    var isLoading: Boolean,
    var bottomBorderHidden: Boolean,
    val createdTimestamp: Long
)
