/*
 * Carries an icon resource, a title, a body and one button label for display.
 */
package app.ftc.model

import androidx.annotation.DrawableRes
import com.dorlalin.R

data class FtcCompletedModel(
    @DrawableRes val icon: Int = R.drawable.ftc_do_not_call_green,
    val title: String,
    val body: String,
    val primaryCtaLabel: String
)
