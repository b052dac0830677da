/*
 * A partial view state carrying an optional brief item for the weekly briefing.
 */
package app.briefing

import app.pvs.PartialViewState
import com.dorlalin.core.entity.weekbriefing.BriefItem

data class WeeklyBriefingDataPVS(val data: BriefItem?) : PartialViewState()
