/*
 * Holds a promotion header's icon and title, each as a resource id or a value.
 */
package com.dorlalin.core.entity.promotion

import android.graphics.drawable.Drawable

data class PromotionTitle(
    val iconRes: Int? = null,
    val iconDrawable: Drawable? = null,
    val titleRes: Int? = null,
    val titleText: String? = null,
)
