/*
 * State for the weekly briefing screen: one optional brief item, null by default.
 */
package app.briefing

import com.dorlalin.core.entity.weekbriefing.BriefItem

data class WeeklyBriefingViewState(
  val data: BriefItem? = null
)
