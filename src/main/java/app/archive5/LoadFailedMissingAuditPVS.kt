/*
 * Failed-load state whose error defaults to the missing-service-audit message resource id.
 */
package app.archive5

import androidx.annotation.StringRes
import com.dorlalin.R

data class LoadFailedMissingAuditPVS(@StringRes val error: Int? = R.string.error_message_archived_content_null_service_audit):
    ArchiveLoadState()
