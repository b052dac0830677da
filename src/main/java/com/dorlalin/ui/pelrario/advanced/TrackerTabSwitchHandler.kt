package com.dorlalin.ui.pelrario.advanced

import app.pelrario.db.Domain

/**
 * Passes a changed domain from one tab of the tracking report to the callback of the other tab.
 */
class TrackerTabSwitchHandler(private val pagerAdapter: BlockTrackersSettingsFragment.TabPagerAdapter) :
    Function2<String, Domain, Unit> {

    override fun invoke(fragmentTag: String, domain: Domain) {
        // Maps the source tab tag to the other tab. Any other tag throws.
        val otherTabTag = when (fragmentTag) {
            "RecentlyDetectedTrackersTabFragment" -> "AllTrackersTabFragment"
            "AllTrackersTabFragment" -> "RecentlyDetectedTrackersTabFragment"
            else -> {
                throw RuntimeException("Error! The Tracking Report doesn't contain $fragmentTag!")
            }
        }
        // If the other tab has no registered callback, nothing happens.
        pagerAdapter.tabListeners[otherTabTag]?.onTrackerClick(domain)
    }
}
