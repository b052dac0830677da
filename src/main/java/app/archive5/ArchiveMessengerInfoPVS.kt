/*
 * Partial view state that carries a delete period plus day and period number-picker data.
 */
package app.archive5

import app.pvs.PartialViewState
import app.period.DeletePeriod
import com.dorlalin.core.entity.NumberPickerData

/**
 * Every field defaults to null, so an instance can be built with only the values at hand.
 */
data class ArchiveMessengerInfoPVS (
    val deletePeriod: DeletePeriod? = null,
    val dayNumberPickerData: NumberPickerData? = null,
    val periodNumberPickerData: NumberPickerData? = null,
): PartialViewState()
