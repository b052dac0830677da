/*
 * No-breaches content with primary and secondary action labels, where the header icon defaults to
 * risk_checkmark.
 */
package app.model

import androidx.annotation.DrawableRes
import com.dorlalin.R

data class NoDataBreachesModel(
    @DrawableRes val headerIcon: Int = R.drawable.risk_checkmark,
    val title: String,
    val subtitle: String,
    val primaryCtaLabel: String,
    val secondaryCtaLabel: String,
)
