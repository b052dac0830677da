/*
 * Pairs an integer icon with spannable styled text.
 */
package com.dorlalin.core.entity.item

import android.text.SpannableString

data class SummaryItem(
    val icon: Int,
    val text: SpannableString
)
