package com.dorlalin.ui.pelrario.advanced

import app.pelrario.db.Domain

/**
 * Passes a changed domain from one tab of the tracking report to the callback of the other tab.
 */
class TrackerTabSwitchHandler(private val fragment: BlockTrackersSettingsFragment.TabPagerAdapter) :
    Function2<String, Domain, Unit> {

    override fun invoke(fragmentTag: String, domain: Domain) {
        // Maps the source tab tag to the other tab. Any other tag throws.
        val fragmentToClose = when (fragmentTag) {
            "RecentlyDetectedTrackersTabFragment" -> "AllTrackersTabFragment"
            "AllTrackersTabFragment" -> "RecentlyDetectedTrackersTabFragment"
            else -> {
                throw RuntimeException("Error! The Tracking Report doesn't contain $fragmentTag!")
            }
        }
        // If the other tab has no registered callback, nothing happens.
        fragment.tabListeners[fragmentToClose]?.onTrackerClick(domain)
    }
}
