/*
 * ArchiveLoadState subtype that carries a list of archived content items.
 */
package app.archive5

import com.dorlalin.core.entity.vault.ArchivedContent

data class ContentLoadedPVS(val archivedContent: List<ArchivedContent>): ArchiveLoadState()
