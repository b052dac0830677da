/*
 * Groups an optional settings map and archive preferences; both default to null.
 */
package app.resolution

import app.period.ArchivePreferences

data class ResolveSettings(
    val settings: Map<String, Any?>? = null,
    val archivePreferences: ArchivePreferences? = null
)
