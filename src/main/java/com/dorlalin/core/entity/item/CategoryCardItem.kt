/*
 * Describes one category card as immutable data: icons, texts with their color resources, button
 * labels and colors, a toggle, a carousel and a code list. Every field except id and category has
 * a default, so callers name only what a card shows and change it with copy(). The enableCardClick
 * default reads two earlier parameters: with ctaButtonText "Fix" and iconSubtitleText "2 issues"
 * it is false, and if either is null it is true. A value passed explicitly overrides this.
 */
package com.dorlalin.core.entity.item

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.dorlalin.R
import com.dorlalin.core.entity.protection.ProtectionCategory
import com.dorlalin.core.entity.two_fa.AuthenticationCodesModel

/**
 * Data class that explains what goes on each category card item
 * */
data class CategoryCardItem(
    val id: Int,
    val category: ProtectionCategory,
    @DrawableRes val iconRes: Int? = null,
    @DrawableRes val rightIconRes: Int? = null,
    @DrawableRes val iconTintRes: Int? = null,
    val iconTitleText: String? = null,
    val iconSubtitleText: String? = null,
    @ColorRes val iconSubtitleTextColorRes: Int = R.color.primary_text,
    val iconBadge: IconBadge = IconBadge.NONE,
    val timestampString: String? = null,
    val title: CharSequence? = null,
    @ColorRes val titleTextColorRes: Int = R.color.primary_text,
    val subtitle: String? = null,
    @ColorRes val subtitleTextColorRes: Int = R.color.secondary_text,
    val ctaButtonText: String? = null,
    val secondaryCtaButtonText: String? = null,
    val ctaButtonColor: Int? = null,
    @ColorRes val ctaButtonTextColor: Int? = null,
    val secondaryCtaButtonColor: Int? = null,
    @ColorRes val secondaryCtaButtonTextColor: Int? = null,
    val spanCount: Int = WIDE_SPAN,
    val dataString: String? = null,
    val toggleLabel: String? = null,
    val toggleState: Boolean? = null,
    val enableToggle: Boolean = true,
    val enableCardClick: Boolean = ctaButtonText == null || iconSubtitleText == null,
    val isNewFeature: Boolean = false,
    val imageCarousel: ImageCarousel? = null,
    val showMoreMenu: Boolean = false,
    val authenticationCodesList: List<AuthenticationCodesModel>? = null,
    val showLoadingIndicator: Boolean = false,
) {
    /**
     * Badge kinds for iconBadge, which defaults to NONE.
     */
    enum class IconBadge {
        NONE,
        CHECKMARK,
        ATTENTION,
        PRO_ERROR,
        ERROR,
        CLOCK
    }
    /**
     * Named values for spanCount; a card gets WIDE_SPAN unless the caller passes SMALL_SPAN.
     */
    companion object {
        const val SMALL_SPAN = 1
        const val WIDE_SPAN = 2
    }
}
