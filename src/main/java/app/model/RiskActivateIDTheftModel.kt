/*
 * Immutable screen data made of an icon that defaults to a bundled drawable, a title, a primary
 * action label and a list of items.
 */
package app.model

import com.dorlalin.R
import com.dorlalin.core.entity.onboarding.v2.WithJumboCardScreenItem

data class RiskActivateIDTheftModel(
    val icon: Int = R.drawable.risk_bank,
    val title: String,
    val primaryCtaLabel: String,
    val list: List<WithJumboCardScreenItem>,
)
