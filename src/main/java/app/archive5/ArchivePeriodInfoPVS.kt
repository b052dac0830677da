/*
 * Partial view state for the period screen: a title, a picker title, and day and period picker
 * data.
 */
package app.archive5

import app.pvs.PartialViewState
import com.dorlalin.core.entity.NumberPickerData

/**
 * All four fields default to null.
 */
data class ArchivePeriodInfoPVS (
    val title: String? = null,
    val pickerTitle: String? = null,
    val dayNumberPickerData: NumberPickerData? = null,
    val periodNumberPickerData: NumberPickerData? = null
): PartialViewState()
