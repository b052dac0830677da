/*
 * Holds a header icon, a title and checkbox items, with the icon defaulting to a bundled drawable.
 */
package app.model

import com.dorlalin.R
import com.dorlalin.core.entity.form.CheckboxItem

data class DemographicModel(
    val headerIcon: Int = R.drawable.risk_people,
    val title: String,
    val list: List<CheckboxItem>
)
