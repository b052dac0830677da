/*
 * Holds a header drawable, a title, a body and one button label; only the drawable has a default.
 */
package app.selvador

import androidx.annotation.DrawableRes
import com.dorlalin.R

data class GoogleStreetSignupModel(
    @DrawableRes val headerIcon: Int = R.drawable.google_street_view,
    val title: String,
    val body: String,
    val primaryCtaLabel: String,
)
