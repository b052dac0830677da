/*
 * Immutable circle-created screen state: loading flag, deep-link code, display texts and a
 * drawable resource for the hero image.
 */
package app.circle.state

import androidx.annotation.DrawableRes

data class CircleCreatedViewState(
    val loading: Boolean,
    val deepLinkCode: String?,
    val canAccessIdInsurance: Boolean,
    val circleLastName: String?,
    val title: String,
    val subtitle: String,
    val ctaText: String,
    @DrawableRes
    val heroImageResource: Int,
) {
    /**
     * Returns a copy that changes only the loading flag.
     */
    fun withLoading(loading: Boolean): CircleCreatedViewState = copy(loading = loading)
}
