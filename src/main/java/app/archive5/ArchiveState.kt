/*
 * Sealed archive state whose Info case holds a non-null title.
 */
package app.archive5

sealed class ArchiveState {

    data class Info(val title: String) : ArchiveState()
}
