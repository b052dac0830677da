/*
 * Immutable holder whose title and body default to empty strings and whose other three fields
 * default to null.
 */
package allevex.state

import androidx.annotation.DrawableRes

data class AlleVexDetailsViewState(
    @DrawableRes val icon: Int? = null,
    val title: String = "",
    val body: String = "",
    val ctaPrimaryLabel: String? = null,
    val ctaSecondaryLabel: String? = null,
)
