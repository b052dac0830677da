package app.archive5

import app.period.ArchiveStorage

/**
 * Holds the same data as ArchiveStorageInfoPVS, but the archive storage field is named storage.
 */
data class ArchiveStorageViewState (
    val title: String? = null,
    val acmeVaultMessage: String? = null,
    val storage: ArchiveStorage? = null
)
