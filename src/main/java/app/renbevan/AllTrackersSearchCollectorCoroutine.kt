package app.renbevan

import app.state.BlockTrackersSettingsViewState
import app.pelrario.BlockTrackersSettingsViewModel
import app.pelrario.db.DomainWithTimestamps
import androidx.recyclerview.widget.RecyclerView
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
            // The cast throws if the state is not BlockTrackersSettingsViewState.
            val searchQuery = (value as BlockTrackersSettingsViewState).searchQuery
            val adapter = fragment.binding!!.allTrackersRecyclerview.adapter as ObjectPresenterAdapter
            // A non-empty query keeps only DomainWithTimestamps entries whose domain matches; an
            // empty query restores every item in fragment.items.
            val notEmpty = searchQuery.isNotEmpty()
            val items = fragment.items
            if (notEmpty) {
                val newItems = mutableListOf<Any>()
                for (obj in items) {
                    if (obj is DomainWithTimestamps && obj.domain.matchesQuery(searchQuery)) {
                        newItems.add(obj)
                    }
                }
                adapter.submitList(newItems.toList())
            } else {
                adapter.submitList(items)
            }
            // Nudge the list so that it redraws after the new items are submitted
            val recyclerView = fragment.binding!!.allTrackersRecyclerview
            recyclerView.scrollBy(0, 1)
            // Scrolling back by the same pixel leaves the list position unchanged.
            recyclerView.scrollBy(0, -1)
        }
    }
}
