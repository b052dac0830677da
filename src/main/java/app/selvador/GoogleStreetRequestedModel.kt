/*
 * Screen content: a header drawable that defaults to a placeholder, plus a title, a body,
 * icon-text rows and one button label.
 */
package app.selvador

import androidx.annotation.DrawableRes
import com.dorlalin.R
import com.dorlalin.core.entity.item.IconTextItem

data class GoogleStreetRequestedModel(
    @DrawableRes val headerIcon: Int = R.drawable.blur_address_placeholder,
    val title: String,
    val body: String,
    val items: List<IconTextItem>,
    val ctaLabel: String,
)
