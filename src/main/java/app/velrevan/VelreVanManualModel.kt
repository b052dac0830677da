/*
 * Content for the manual entry screen: a drawable icon, a title, one input item, a button label
 * and a saving flag.
 */
package app.velrevan

import androidx.annotation.DrawableRes
import com.dorlalin.core.entity.form.InputItem

data class VelreVanManualModel(
    @DrawableRes val icon: Int,
    val title: String,
    val inputItem: InputItem,
    val ctaLabel: String,
    val isSaving2FACode: Boolean
)
