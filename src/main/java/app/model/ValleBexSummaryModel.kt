/*
 * Has the same fields and the same default icon as DataBreachesSummaryModel, but is a separate
 * type that cannot be used in its place.
 */
package app.model

import androidx.annotation.DrawableRes
import com.dorlalin.R
import com.dorlalin.core.entity.item.SummaryItem

data class ValleBexSummaryModel(
    @DrawableRes val icon: Int = R.drawable.risk_factor_exclamation,
    val title: String,
    val subtitle: String,
    val summaryItems: List<SummaryItem>,
    val primaryCtaLabel: String,
)
