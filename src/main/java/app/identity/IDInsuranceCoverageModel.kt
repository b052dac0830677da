/*
 * Coverage content whose public constructor takes a SpannableString title, stores it as
 * CharSequence, and fixes the header icon so that callers supply only the texts.
 */
package app.identity

import android.text.SpannableString
import androidx.annotation.DrawableRes
import com.dorlalin.R

/**
 * The primary constructor is private, so outside callers cannot pick another header icon through
 * it.
 */
data class IDInsuranceCoverageModel private constructor(
    @DrawableRes val headerIcon: Int,
    val title: CharSequence?,
    val subtitle: String,
    val ctaLabel: String,
    val skipLabel: String,
) {
    // The header icon is always the insurance boost drawable.
    constructor(
        title: SpannableString?,
        subtitle: String,
        ctaLabel: String,
        skipLabel: String,
    ) : this(R.drawable.id_insurance_boost, title, subtitle, ctaLabel, skipLabel)
}
