/*
 * Search-summary state: texts, email, summary rows, and a verified flag that can be true, false or
 * null.
 */
package app.circle.state

import com.dorlalin.core.entity.item.SummaryItem

data class CircleMyTeamSearchSummaryViewState(
    val title: String,
    val subtitle: String,
    val isVerifiedEmail: Boolean?,
    val email: String,
    val summaryItems: List<SummaryItem>
)
