/*
 * Marks the current weekly briefing as seen when the service returns one, then records the weekly
 * report feature in analytics either way.
 */
package app.briefing3

import app.feature.Feature

class SetSeenWeeklyBriefingCoroutine(
    private val viewModel: WeeklyBriefingViewModel,
) {
    suspend operator fun invoke() {
        viewModel.weeklyBriefingService.getWeeklyBriefData(null)?.let {
            viewModel.weeklyBriefingService.markBriefingSeen(it)
        }
        viewModel.analyticsManager.trackFeature(Feature.WEEKLY_REPORT_BOOSTER.rawValue)
    }
}
