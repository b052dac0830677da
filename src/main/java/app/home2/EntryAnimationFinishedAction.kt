package app.home2

import app.home.HomeScreenPvs
import app.home4.HomeScreenViewModel

internal class EntryAnimationFinishedAction(private val viewModel: HomeScreenViewModel) : () -> Unit {
    override fun invoke() {
        val homeSettings = viewModel.homeSettings
        // The visit is only reported the first time the entry animation completes
        if (!homeSettings.isEntryAnimationShown()) {
            viewModel.analyticsManager.trackFirstHomeScreenVisit()
        }
        // This must stay after the check above; marking the animation shown first would suppress
        // the first-visit event.
        homeSettings.setEntryAnimationShown()
        viewModel.reduce(HomeScreenPvs.DefaultHolder)
    }
}
