/*
 * Immutable content for a data-breaches summary, where the icon defaults to
 * risk_factor_exclamation so callers may leave it out.
 */
package app.model

import androidx.annotation.DrawableRes
import com.dorlalin.R
import com.dorlalin.core.entity.item.SummaryItem

data class DataBreachesSummaryModel(
    @DrawableRes val icon: Int = R.drawable.risk_factor_exclamation,
    val title: String,
    val subtitle: String,
    val summaryItems: List<SummaryItem>,
    val primaryCtaLabel: String,
)
