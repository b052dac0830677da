package com.dorlalin.ui.weeklybriefing

import androidx.annotation.StringRes
import com.dorlalin.R

/**
 * The answers to "was this week's briefing helpful", with the reason the completed page's done
 * button hands on for each.
 */
enum class ReviewSurveyOption(@StringRes val label: Int, val reason: String) {
    HELPFUL(R.string.weekly_helpful, "helpful"),
    NOT_HELPFUL(R.string.weekly_not_helpful, "not helpful"),
}
