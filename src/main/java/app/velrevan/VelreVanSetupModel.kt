/*
 * Content for the setup screen. The header icon defaults to the setup drawable, so callers supply
 * only the texts.
 */
package app.velrevan

import androidx.annotation.DrawableRes
import com.dorlalin.R

data class VelreVanSetupModel(
    @DrawableRes val headerIcon: Int = R.drawable.univeral_2fa_setup,
    val title: String,
    val body: String,
    val primaryCtaLabel: String,
    val secondaryCtaLabel: String
)
