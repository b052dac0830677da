package allevex.state

import androidx.annotation.DrawableRes

/**
 * All fields default to null; same shape as AlleVexInfoState.Info.
 */
data class AlleVexBoosterViewState(
    @DrawableRes val icon: Int? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val primaryCtaLabel: String? = null,
    val secondaryCtaLabel: String? = null,
)
