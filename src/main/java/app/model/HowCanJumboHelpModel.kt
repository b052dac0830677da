/*
 * Screen content: title and subtitle text above a list of checkbox items.
 */
package app.model

import com.dorlalin.core.entity.form.CheckboxItem

data class HowCanJumboHelpModel(
    val title: String,
    val subtitle: String,
    val list: List<CheckboxItem>
)
