/*
 * Content for the activated screen: a drawable header, texts, and a code card and copied-code data
 * that may each be null.
 */
package app.velrevan

import androidx.annotation.DrawableRes
import com.dorlalin.core.entity.two_fa.TwoFACopiedData

data class VelreVanActivatedModel(
    @DrawableRes val headerIcon: Int,
    val title: String,
    val body: String,
    val ctaLabel: String,
    val twoFACodeCard: TwoFACodeCard?,
    val twoFACopiedData: TwoFACopiedData?
)
