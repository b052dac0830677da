/*
 * Bundles a header icon resource id, defaulting to a fixed drawable, with four display strings.
 */
package app.model

import com.dorlalin.R

data class ContactDataLeaksModel(
    val headerIcon: Int = R.drawable.risk_data_breach_monitoring,
    val title: String,
    val subtitle: String,
    val primaryCtaLabel: String,
    val secondaryCtaLabel: String
)
