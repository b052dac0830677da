package app.archive5

import app.period.ArchiveStorage
import app.pvs.PartialViewState

/**
 * The storage field is named archiveStorage here but storage in ArchiveStorageViewState.
 */
data class ArchiveStorageInfoPVS (
    val title: String? = null,
    val acmeVaultMessage: String? = null,
    val archiveStorage: ArchiveStorage? = null
): PartialViewState()
