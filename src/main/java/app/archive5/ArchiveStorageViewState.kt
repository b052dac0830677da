package app.archive5

import app.period.ArchiveStorage

/**
 * Holds the same data as ArchiveStorageInfoPVS.
 */
data class ArchiveStorageViewState (
    val title: String? = null,
    val jumboVaultMessage: String? = null,
    val storage: ArchiveStorage? = null
)
