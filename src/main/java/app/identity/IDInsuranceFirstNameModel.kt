/*
 * First-name step content in which every field is nullable and defaults to null, including the
 * first-name InputItem.
 */
package app.identity

import androidx.annotation.DrawableRes
import com.dorlalin.core.entity.form.InputItem

data class IDInsuranceFirstNameModel(
    @DrawableRes val icon: Int? = null,
    val title: String? = null,
    val ctaLabel: String? = null,
    val firstNameInputItem: InputItem? = null,
)
