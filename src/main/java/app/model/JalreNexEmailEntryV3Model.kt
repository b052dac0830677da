/*
 * Email entry screen content in which every field is optional: the icon resource, title, input
 * item and label default to null, and both flags default to false.
 */
package app.model

import androidx.annotation.DrawableRes
import com.dorlalin.core.entity.form.InputItem

data class JalreNexEmailEntryV3Model(
    @DrawableRes val icon: Int? = null,
    val title: CharSequence? = null,
    val emailInputItem: InputItem? = null,
    val ctaPrimaryLabel: String? = null,
    val autoFocusOnField: Boolean = false,
    val showBackButton: Boolean = false
)
