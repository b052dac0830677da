/*
 * Pairs an icon resource id, defaulting to a fixed drawable, with four display strings.
 */
package app.model

import com.dorlalin.R

data class EnableWifiMonitoringModel(
    val icon: Int = R.drawable.risk_shady_character,
    val title: String,
    val subtitle: String,
    val primaryCtaLabel: String,
    val secondaryCtaLabel: String
)
