/*
 * Reports each tab selection to the settings view model as a state reduction. Reselecting or
 * unselecting a tab does nothing.
 */
package app.renbevan

import app.state.SelectedTabState
import app.pelrario.BlockTrackersSettingsViewModel
import com.google.android.material.tabs.TabLayout
import com.dorlalin.ui.pelrario.advanced.BlockTrackersSettingsFragment

internal class BlockTrackersTabSelectedListener(private val fragment: BlockTrackersSettingsFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onTabSelected(tab: TabLayout.Tab) {
        val viewModel = fragment.viewModel as BlockTrackersSettingsViewModel
        // position is the zero-based index of the tab, so selecting the second tab reduces
        // SelectedTabState(1).
        viewModel.reduce(SelectedTabState(tab.position))
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}
}
