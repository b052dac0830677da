/*
 * Holds a card screen item's optional drawable, raw resource, background colour and texts, with
 * text colours defaulting as in TitleScreenItem.
 */
package com.dorlalin.core.entity.onboarding.v2

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import com.dorlalin.R

/**
 * The default id is "CardScreenItem", and there are no hide flags; as a data class, items with
 * equal fields are equal.
 */
data class WithJumboCardScreenItem(
    override val id: String = "CardScreenItem",
    @DrawableRes val imageRes: Int? = null,
    @RawRes val lottieRes: Int? = null,
    @ColorRes val backgroundColor: Int? = null,
    val titleLabel: String? = null,
    @ColorRes val titleLabelColor: Int = R.color.primary_text,
    val subtitleLabel: String? = null,
    @ColorRes val subtitleLabelColor: Int = R.color.secondary_text
) : RiskFactorScreenItem()
