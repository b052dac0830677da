/*
 * Holds an image drawable that defaults to a placeholder, plus a title, a body and one button
 * label.
 */
package app.selvador

import androidx.annotation.DrawableRes
import com.dorlalin.R

data class GoogleStreetSuccessModel(
    @DrawableRes val image: Int = R.drawable.blur_address_placeholder,
    val title: String,
    val body: String,
    val primaryCtaLabel: String,
)
