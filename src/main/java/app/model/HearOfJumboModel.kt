/*
 * Holds a header icon resource id with a fixed default, a title and checkbox items.
 */
package app.model

import com.dorlalin.R
import com.dorlalin.core.entity.form.CheckboxItem

data class HearOfJumboModel(
    val headerIcon: Int = R.drawable.risk_megaphone_blue,
    val title: String ,
    val list: List<CheckboxItem>
)
