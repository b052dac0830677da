package app.renbevan

import app.state.BlockTrackersSettingsViewState
import app.pelrario.BlockTrackersSettingsViewModel
import app.pelrario.db.DomainWithTimestamps
import androidx.recyclerview.widget.RecyclerView
import com.dorlalin.core.ui.objectadapter.ObjectPresenterAdapter
import com.dorlalin.ui.pelrario.advanced.AllTrackersTabFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import text.StringUtils
import sequences.CollectionUtils2

internal class AllTrackersSearchCollectorCoroutine(private val viewModel: BlockTrackersSettingsViewModel, private val fragment: AllTrackersTabFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.stateFlow(null).collect(AllTrackersSearchCollector(fragment))
    }

    internal class AllTrackersSearchCollector(private val fragment: AllTrackersTabFragment) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // The cast throws if the state is not BlockTrackersSettingsViewState.
            val searchQuery = (value as BlockTrackersSettingsViewState).searchQuery
            val adapter = (fragment.binding!!.owner as RecyclerView).adapter as ObjectPresenterAdapter
            // A non-empty query keeps only DomainWithTimestamps entries whose domain matches; an
            // empty query restores every item in fragment.items.
            val notEmpty = !StringUtils.isEmpty(searchQuery)
            val items = fragment.items
            if (notEmpty) {
                val newItems = mutableListOf<Any>()
                for (obj in items) {
                    if (obj is DomainWithTimestamps && obj.domain.matchesQuery(searchQuery)) {
                        newItems.add(obj)
                    }
                }
                adapter.submitList(CollectionUtils2.toList(newItems))
            } else {
                adapter.submitList(items)
            }
            // Nudge the list so that it redraws after the new items are submitted
            val recyclerView = fragment.binding!!.owner as RecyclerView
            recyclerView.scrollBy(0, 1)
            // Scrolling back by the same pixel leaves the list position unchanged.
            recyclerView.scrollBy(0, -1)
        }
    }
}
