/*
 * Holds the optional image, background colour and texts for one screen item, with title and
 * subtitle colours defaulting to the primary and secondary text colour resources.
 */
package com.dorlalin.core.entity.onboarding.v2

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.dorlalin.R

/**
 * The title accepts any CharSequence, so styled text fits, and the three hide flags default to
 * false.
 */
data class TitleScreenItem(
    override val id: String = "TitleScreenItem",
    @DrawableRes val imageRes: Int? = null,
    @ColorRes val backgroundColor: Int? = null,
    val titleLabel: CharSequence? = null,
    @ColorRes val titleLabelColor: Int = R.color.primary_text,
    val subtitleLabel: String? = null,
    @ColorRes val subtitleLabelColor: Int = R.color.secondary_text,
    val hideTitle: Boolean = false,
    val hideSubtitle: Boolean = false,
    val hideImage: Boolean = false
) : RiskFactorScreenItem()
