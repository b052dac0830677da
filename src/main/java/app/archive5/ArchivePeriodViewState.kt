/*
 * Period screen state with the same four nullable fields as ArchivePeriodInfoPVS, each null by
 * default.
 */
package app.archive5

import com.dorlalin.core.entity.NumberPickerData

data class ArchivePeriodViewState(
    val title: String? = null,
    val pickerTitle: String? = null,
    val dayNumberPickerData: NumberPickerData? = null,
    val periodNumberPickerData: NumberPickerData? = null
)
