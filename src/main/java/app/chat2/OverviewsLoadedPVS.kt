/*
 * Partial view state carrying a non-null list of chat overviews.
 */
package app.chat2

import app.pvs.PartialViewState
import com.dorlalin.core.entity.chat.ChatOverviewData

data class OverviewsLoadedPVS(
        val overviews:List<ChatOverviewData>
) : PartialViewState()
