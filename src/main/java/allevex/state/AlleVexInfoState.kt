/*
 * Sealed state with a single Info case whose five fields all default to null, so Info() is valid.
 */
package allevex.state

import androidx.annotation.DrawableRes

sealed class AlleVexInfoState {

    data class Info(
        @DrawableRes val icon: Int? = null,
        val title: String? = null,
        val subtitle: String? = null,
        val primaryCtaLabel: String? = null,
        val secondaryCtaLabel: String? = null,
    ) : AlleVexInfoState()
}
