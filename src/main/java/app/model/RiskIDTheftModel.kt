/*
 * Screen content with three text fields and an icon that defaults to a drawable resource.
 */
package app.model

import com.dorlalin.R

data class RiskIDTheftModel(
    val icon: Int = R.drawable.risk_shady_character,
    val title: String,
    val subtitle: String,
    val primaryCtaLabel: String
)
