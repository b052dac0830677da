/*
 * Wraps a callback and an AuthenticationCodesModel as a no-argument function, so a click forwards
 * the model's identifying fields, missing-codes flag and backup codes.
 */
package app.twofa.ui

import app.deeplink.ServiceEntityType
import com.dorlalin.core.entity.two_fa.AuthenticationCodesModel
import com.dorlalin.core.entity.two_fa.BackupCodes

class CopyBackupCodesAction(
    private val onRecordSelected: (ServiceEntityType, String, String, String, Boolean, List<BackupCodes>) -> Unit,
    private val model: AuthenticationCodesModel,
) : () -> Unit {
    override fun invoke() {
        // The arguments are positional and three of them are Strings, so reordering them would
        // still compile but swap values.
        onRecordSelected(
            model.serviceType,
            model.userId,
            model.serviceAccountName,
            model.id,
            model.areBackupCodesMissing,
            model.backupCodes,
        )
    }
}
