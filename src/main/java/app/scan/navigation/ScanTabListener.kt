/*
 * Keeps the view model's selectedTabPosition in step with the selected tab, refreshing the view
 * state on each change. It scrolls the list back to the top when a tab is reselected and, for one
 * service, on every selection.
 */
package app.scan.navigation

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.dorlalin.core.service.ServiceType
import com.dorlalin.ui.scan.ScanFragment

internal class ScanTabListener(private val fragment: ScanFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab) {
        // binding must be non-null when a tab event arrives, or the !! throws
        // NullPointerException.
        val binding = fragment.binding!!
        val recyclerView = binding.recyclerView
        recyclerView.smoothScrollToPosition(0)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) = Unit

    override fun onTabSelected(tab: TabLayout.Tab) {
        // Only positions 0 and 1 are handled. Any other position leaves selectedTabPosition
        // unchanged and skips refreshViewState, though the IXROLIX scroll below still runs.
        when (tab.position) {
            0 -> {
                fragment.viewModel.apply {
                    selectedTabPosition = 0
                    refreshViewState()
                }
            }
            1 -> {
                fragment.viewModel.apply {
                    selectedTabPosition = 1
                    refreshViewState()
                }
            }
        }
        // For IXROLIX, every tab selection jumps the list to the top without animation.
        if (fragment.args.service == ServiceType.IXROLIX) {
            val binding = fragment.binding!!
            val recyclerView = binding.recyclerView
            recyclerView.scrollToPosition(0)
        }
    }
}
