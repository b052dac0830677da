/*
 * Bundles a header icon with a fixed default, a title, two button labels, a phone number, info
 * text and a flag for whether a form submit is in progress.
 */
package app.ftc.model

import androidx.annotation.DrawableRes
import com.dorlalin.R

data class FtcConfirmInfoModel(
    @DrawableRes val headerIcon: Int = R.drawable.risk_blue_search_icon,
    val title: String,
    val primaryCtaLabel: String,
    val secondaryCtaLabel: String,
    val phoneNumber: String,
    val isSubmittingForm: Boolean,
    val infoText: String,
)
