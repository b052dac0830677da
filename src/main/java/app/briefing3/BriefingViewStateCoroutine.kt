/*
 * Builds the detail-page view state for the briefing item at the given index and publishes it. If
 * building fails, it falls back to another booster instead. The item comes from the shared pager
 * store and may be swapped for its first sub-brief. It is then combined with string resources. Any
 * exception yields null, which calls openNextBooster inside a booster stack and otherwise sends
 * OpenDefaultBooster.
 */
package app.briefing3

import androidx.lifecycle.viewModelScope
import app.briefing.BriefingViewState
import app.feature.Feature
import com.dorlalin.R
import kotlinx.coroutines.launch

internal suspend fun BriefingViewModel.loadWeeklyBriefing(action: BriefingViewModel.Args) {
    val result = try {
        val item =
            weeklyBriefingPager.getBriefItem(action.index).let {
                when (it.identifier) {
                    "activateIdInsuranceIdentifier" -> {
                        analyticsManager.logEvent(
                            name = Feature.ID_INSURANCE_ACTIVATION_BOOSTER_V1.rawValue,
                            invitedFrom = Feature.WEEKLY_REPORT_BOOSTER.rawValue
                        )
                        it
                    }

                    "blockTrackersIdentifier",
                    "alleVexIdentifier" -> {
                        // For these two identifiers the first sub-brief is shown instead; a null
                        // or empty subBriefs list keeps the item itself.
                        it.subBriefs?.firstOrNull() ?: it
                    }

                    else -> it
                }
            }
        val pagerSize = weeklyBriefingPager.store.items.size

        // The app bar counts from one: index 2 in a store of 5 items passes 3 and 5 to the format
        // string.
        BriefingViewState(
            icon = item.icon,
            title = item.title,
            subtitle = item.subtitle,
            subBriefs = item.subBriefs,
            appBarTitle = context.getString(R.string.weekly_briefing_subbrief_title,
                action.index.value + 1, pagerSize),
            ctaLabel = item.ctaButtonText ?: context.getString(R.string.onboarding_next),
            secondaryCtaLabel = item.secondaryCtaButtonText
        )
    } catch (e: Exception) {
        // Any exception while reading the item or building the state becomes null, which selects
        // the fallback below.
        null
    }

    when (result) {
        null -> {
            if (action.isInBoosterStack) {
                viewModelScope.launch {
                    openNextBooster()
                }
            } else {
                _events.send(BriefingViewModel.Action.OpenDefaultBooster)
            }
        }
        else -> {
            state.value = result
        }
    }
}
