/*
 * Archived-content screen state, tracking loading, the content list, export completion and an
 * error.
 */
package app.archive5

import androidx.annotation.StringRes
import com.dorlalin.core.entity.vault.ArchivedContent

/**
 * Starts as loading with an empty list and no error; error holds a string resource id.
 */
data class ArchivedContentViewState(
    val isLoading: Boolean = true,
    val archivedContent: List<ArchivedContent> = emptyList(),
    val isExportComplete: Boolean = false,
    @StringRes val error: Int? = null
)
