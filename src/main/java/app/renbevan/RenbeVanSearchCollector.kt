/*
 * Filters the tab's list by the search query carried in the block-trackers settings state.
 * Invoking the class collects that view model's state flow, and for each state the collector reads
 * the fragment's recycler view and its items list, which the state collector fills. It then
 * submits either the matching day models or the whole list. The fragment's items serve as the
 * shared, unfiltered source, and this code only reads them.
 */
package app.renbevan

import app.state.BlockTrackersSettingsViewState
import app.pelrario.BlockTrackersSettingsViewModel
import com.dorlalin.ui.pelrario.advanced.RecentlyDetectedTrackersTabFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import presenter.ObjectPresenterAdapter
import trackers.BlockedDomainsPerDayModel

public class RenbeVanSearchCollector(
  private val viewModel: BlockTrackersSettingsViewModel,
  private val fragment: RecentlyDetectedTrackersTabFragment
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) = collect()
  private class SearchCollector(
    private val fragment: RecentlyDetectedTrackersTabFragment
  ) : FlowCollector<BlockTrackersSettingsViewState> {
    override suspend fun emit(state: BlockTrackersSettingsViewState) {
      val query = state.searchQuery
      // Nothing to filter until the list has been set up
      val recyclerView =
          try {
            // Reading the lateinit property before it is assigned throws, so a state that arrives
            // before the list exists is ignored.
            fragment.recyclerView
          } catch (e: UninitializedPropertyAccessException) {
            null
          }
      recyclerView?.let {
        val adapter = it.adapter as ObjectPresenterAdapter
        if (query.isNotBlank()) {
          val matches = mutableListOf<Any>()
          // Only day models are searched, so the enabled toggle and the empty-state model never
          // appear in filtered results.
          val items = fragment.items.filterIsInstance<BlockedDomainsPerDayModel>()
          for (times in items) {
            times.domainsWithTimestamps.forEach {
              // A day is added once even when several of its domains match; two matching domains
              // in today's model give one entry.
              if (it.domain.matchesQuery(query) && !matches.contains(times)) {
                matches += times
              }
            }
          }
          /** Clear the adapter, and submit the new list. */
          adapter.asyncListDiffer.submitList(emptyList(), null)
          adapter.submitList(matches)
        } else {
          /** Clear the adapter, and submit the new list. */
          adapter.asyncListDiffer.submitList(emptyList(), null)
          // A blank or whitespace-only query restores the full list, including the toggle or empty
          // state.
          adapter.submitList(fragment.items)
        }

        /** Scroll one pixel down and then back up after [ObjectPresenterAdapter.submitList]. */
        fragment.recyclerView.scrollBy(0, 1)
        // The two scrolls cancel out, so the net scroll position is unchanged.
        fragment.recyclerView.scrollBy(0, -1)
      }
    }
  }

  public suspend fun collect() {
    viewModel.stateFlow(null).collect(SearchCollector(fragment))
  }
}
