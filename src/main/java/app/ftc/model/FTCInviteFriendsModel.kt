/*
 * Holds a header icon that defaults to a fixed drawable, a title, a body and three button labels.
 */
package app.ftc.model

import androidx.annotation.DrawableRes
import com.dorlalin.R

data class FtcInviteFriendsModel(
    @DrawableRes val headerIcon: Int = R.drawable.ftc_share_jumbo,
    val title: String,
    val body: String,
    val primaryCtaLabel: String,
    val secondaryCtaLabel: String,
    val doneLabel: String
)
