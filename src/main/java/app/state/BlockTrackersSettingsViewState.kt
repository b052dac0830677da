/*
 * Holds block-trackers settings screen state: it starts loading with an empty query and subtitle
 * on tab 0.
 */
package app.state

data class BlockTrackersSettingsViewState(
    val isLoading: Boolean = true,
    val searchQuery: String = "",
    val toolbarSubtitle: String = "",
    val selectedTabIndex: Int = 0
)
