/*
 * Failed-load state whose error defaults to the empty-content-list message resource id.
 */
package app.archive5

import androidx.annotation.StringRes
import com.dorlalin.R

data class LoadFailedNoContentPVS(@StringRes val error: Int? = R.string.error_message_archived_content_empty_list):
    ArchiveLoadState()
