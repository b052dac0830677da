/*
 * Rebuilds the tab's list from each recently detected view state. Invoking the class collects the
 * fragment view model's observed state. For each state it updates the loading indicator, then
 * assembles the items: the enabled toggle first if present, then the day models from today back to
 * six days ago, skipping days with no domains. When loading has finished and no day has domains,
 * it adds a no-results model instead. The list is copied into the fragment's items, which the
 * search collector filters, and then submitted to the adapter.
 */
package app.renbevan

import app.state.RecentlyDetectedViewState
import com.dorlalin.R
import com.dorlalin.core.entity.selnovel.SelnoVelNoResultsModel
import com.dorlalin.ui.pelrario.advanced.RecentlyDetectedTrackersTabFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import presenter.ObjectPresenterAdapter

public class RenbeVanStateCollector(
  private val fragment: RecentlyDetectedTrackersTabFragment
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) = collect()
  private class StateCollector(
    private val fragment: RecentlyDetectedTrackersTabFragment
  ) : FlowCollector<RecentlyDetectedViewState> {
    override suspend fun emit(state: RecentlyDetectedViewState) {
      // The loading indicator is updated before the list is rebuilt.
      fragment.showLoading(state.isLoading)

      val adapter =
          (fragment.recyclerView.adapter as ObjectPresenterAdapter).apply {
            val items = mutableListOf<Any>()
            val trackers = state.recentlyDetectedTrackersModel
            // The order of these checks sets the display order, newest day first; if only today
            // and three days ago have domains, the list is [today, threeDaysAgo].
            if (trackers.todaysBlockedDomains.domainsWithTimestamps.isNotEmpty()) {
              items += trackers.todaysBlockedDomains
            }
            if (trackers.oneDayAgoBlockedDomains.domainsWithTimestamps.isNotEmpty()) {
              items += trackers.oneDayAgoBlockedDomains
            }
            if (trackers.twoDaysAgoBlockedDomains.domainsWithTimestamps.isNotEmpty()) {
              items += trackers.twoDaysAgoBlockedDomains
            }
            if (trackers.threeDaysAgoBlockedDomains.domainsWithTimestamps.isNotEmpty()) {
              items += trackers.threeDaysAgoBlockedDomains
            }
            if (trackers.fourDaysAgoBlockedDomains.domainsWithTimestamps.isNotEmpty()) {
              items += trackers.fourDaysAgoBlockedDomains
            }
            if (trackers.fiveDaysAgoBlockedDomains.domainsWithTimestamps.isNotEmpty()) {
              items += trackers.fiveDaysAgoBlockedDomains
            }
            if (trackers.sixDaysAgoBlockedDomains.domainsWithTimestamps.isNotEmpty()) {
              items += trackers.sixDaysAgoBlockedDomains
            }
            // Show the empty state once loading is done and nothing was detected
            if (!state.isLoading && items.isEmpty()) {
              items +=
                  SelnoVelNoResultsModel(
                      title = fragment.getString(R.string.tracker_blocker_recent_empty_title),
                      subTitle = fragment.getString(R.string.tracker_blocker_recent_empty_message),
                      iconResource = R.raw.lottie_radar
                  )
            }
            // Add the enabled item
            state.enabledToggle?.let { items.add(0, it) }
            // Clearing and refilling keeps the same list object that the search collector reads as
            // its unfiltered source.
            fragment.items.clear()
            fragment.items.addAll(items)
            // The adapter gets the local list, a different object from fragment.items.
            submitList(items)
          }
    }
  }

  public suspend fun collect() {
    fragment.viewModel.observeState(null).collect(StateCollector(fragment))
  }
}
