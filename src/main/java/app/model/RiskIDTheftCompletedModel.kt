/*
 * Holds an icon resource id with a fixed default, a title and one button label.
 */
package app.model

import com.dorlalin.R

data class RiskIDTheftCompletedModel(
    val icon: Int = R.drawable.risk_smily_face,
    val title: String,
    val primaryCtaLabel: String
)
