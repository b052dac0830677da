/*
 * Filters the all-trackers list as the search query in the settings view model's state changes.
 * invoke collects viewModel.stateFlow(null), and the collector reads only searchQuery from each
 * state. It rebuilds the adapter contents from fragment.items, the unfiltered list that
 * AllTrackersStateCollector refills on every tab state. Until that collector has run, filtering
 * works on whatever fragment.items already holds.
 */
package app.renbevan

import app.state.AllTrackersViewState
import app.state.BlockTrackersSettingsViewState
import app.pelrario.BlockTrackersSettingsViewModel
import app.pelrario.db.DomainWithTimestamps
import androidx.recyclerview.widget.RecyclerView
import com.dorlalin.R
import com.dorlalin.core.entity.item.SpacerItem
import presenter.ObjectPresenterAdapter
import com.dorlalin.ui.pelrario.advanced.AllTrackersTabFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class AllTrackersSearchCollectorCoroutine(private val viewModel: BlockTrackersSettingsViewModel, private val fragment: AllTrackersTabFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.stateFlow(null).collect(AllTrackersSearchCollector(fragment))
    }

    internal class AllTrackersSearchCollector(private val fragment: AllTrackersTabFragment) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            val searchQuery = (value as BlockTrackersSettingsViewState).searchQuery
            // binding!! throws if the view binding is null, and the cast requires the adapter to
            // be an ObjectPresenterAdapter.
            val adapter = fragment.binding!!.allTrackersRecyclerview.adapter as ObjectPresenterAdapter
            // A non-empty query keeps only DomainWithTimestamps entries whose domain matches; an
            // empty query restores the toggle and its spacer above every item in fragment.items.
            val notEmpty = searchQuery.isNotEmpty()
            val items = fragment.items
            if (notEmpty) {
                val newItems = mutableListOf<Any>()
                // fragment.items holds only the tab state's allTrackers entries. With one matching
                // and one non-matching domain entry, newItems ends with just the matching one, and
                // the toggle and spacer are never shown while searching.
                for (obj in items) {
                    if (obj is DomainWithTimestamps && obj.domain.matchesQuery(searchQuery)) {
                        newItems.add(obj)
                    }
                }
                // toList hands the adapter a separate snapshot rather than the list being filled
                // here.
                adapter.submitList(newItems.toList())
            } else {
                val objects = mutableListOf<Any>()
                (fragment.viewModel.currentViewState as AllTrackersViewState).enabledToggle?.let {
                    objects.add(it)
                    objects.add(SpacerItem("enabled_spacer", R.dimen.card_spacer_extended_height, 0, R.color.interface_background))
                }
                objects.addAll(items)
                adapter.submitList(objects)
            }
            // Nudge the list so that it redraws after the new items are submitted
            val recyclerView = fragment.binding!!.allTrackersRecyclerview
            // Scrolling one pixel down and straight back leaves the visible position unchanged.
            recyclerView.scrollBy(0, 1)
            recyclerView.scrollBy(0, -1)
        }
    }
}
