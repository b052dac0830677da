/*
 * Pairs a service type with its exported backup codes, and toString prints both fields, embedding
 * the export model's own toString output.
 */
package com.dorlalin.core.entity.backup

import com.dorlalin.core.entity.two_fa.BackupCodesExportModel
import com.dorlalin.core.service.ServiceType

data class BackupCodeData(
    val serviceType: ServiceType,
    val backupCodesStr: BackupCodesExportModel
) {
    override fun toString(): String =
        "BackupCodeData(serviceType=$serviceType, backupCodesStr=$backupCodesStr)"
}
