/*
 * Maps each title kind to a style resource; both feature kinds share Headline6.
 */
package com.dorlalin.core.entity.shared

import androidx.annotation.StyleRes
import com.dorlalin.R

enum class TitleType(@StyleRes val textStyle: Int) {
    TITLE(R.style.TextAppearance_Jumbo_Headline5),
    FEATURE_TITLE(R.style.TextAppearance_Jumbo_Headline6),
    FEATURE_SUBHEADER(R.style.TextAppearance_Jumbo_Headline6)
}
