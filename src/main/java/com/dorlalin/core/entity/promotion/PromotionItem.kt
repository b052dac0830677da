/*
 * Holds one promotion row's image, title, subtitle and border flag; each is optional and has a
 * default.
 */
package com.dorlalin.core.entity.promotion

import android.graphics.drawable.Drawable

data class PromotionItem(
    val imageRes: Int? = null,
    val imageDrawable: Drawable? = null,
    val titleRes: Int? = null,
    val titleText: String? = null,
    val subtitleRes: Int? = null,
    val subtitleText: String? = null,
    val showBottomBorder: Boolean = false
)
