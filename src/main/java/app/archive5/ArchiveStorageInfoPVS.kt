package app.archive5

import app.period.ArchiveStorage
import app.pvs.PartialViewState

/**
 * The same fields as ArchiveStorageViewState.
 */
data class ArchiveStorageInfoPVS (
    val title: String? = null,
    val jumboVaultMessage: String? = null,
    val storage: ArchiveStorage? = null
): PartialViewState()
