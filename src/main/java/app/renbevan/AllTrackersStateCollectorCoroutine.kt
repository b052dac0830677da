/*
 * Renders the all-trackers tab from each AllTrackersViewState collected from fragment.viewModel.
 * The loading flag goes to showLoading first. The list is built as the optional enabled toggle
 * plus a spacer, then every tracker, and is submitted to the adapter. fragment.items is refreshed
 * along the way, and the search collector filters that unfiltered copy.
 */
package app.renbevan

import androidx.recyclerview.widget.RecyclerView
import app.state.AllTrackersViewState
import com.dorlalin.R
import com.dorlalin.core.entity.item.SpacerItem
import presenter.ObjectPresenterAdapter
import com.dorlalin.ui.pelrario.advanced.AllTrackersTabFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class AllTrackersStateCollectorCoroutine(private val fragment: AllTrackersTabFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.stateFlow(null).collect(AllTrackersStateCollector(fragment))
    }

    internal class AllTrackersStateCollector(private val fragment: AllTrackersTabFragment) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            val state = value as AllTrackersViewState
            fragment.showLoading(state.isLoading)
            val objects = mutableListOf<Any>()
            val enabledToggle = state.enabledToggle
            // With a null toggle the list starts directly with the trackers and no spacer is
            // added.
            if (enabledToggle != null) {
                objects.add(enabledToggle)
                objects.add(SpacerItem("enabled_spacer", R.dimen.card_spacer_extended_height, 0, R.color.interface_background))
            }
            val allTrackers = state.allTrackers
            // When allTrackers is null, fragment.items keeps its previous contents, yet the
            // submitted list holds only the toggle part.
            if (allTrackers != null) {
                val items = fragment.items
                // Clearing and refilling in place keeps the same list object, so code holding
                // fragment.items sees the new trackers.
                items.clear()
                items.addAll(allTrackers)
                objects.addAll(allTrackers)
            }
            (fragment.binding!!.allTrackersRecyclerview.adapter as ObjectPresenterAdapter).submitList(objects)
        }
    }
}
