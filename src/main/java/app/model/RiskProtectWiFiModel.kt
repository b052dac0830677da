/*
 * Screen content: a default drawable icon, title, primary label and nullable secondary label.
 */
package app.model

import com.dorlalin.R

data class RiskProtectWiFiModel(
    val icon: Int = R.drawable.risk_wifi_protect,
    val title: String,
    val primaryCtaLabel: String,
    val secondaryCtaLabel: String?,
)
