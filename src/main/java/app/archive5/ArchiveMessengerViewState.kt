/*
 * Screen state with the same three nullable fields as ArchiveMessengerInfoPVS: delete period and
 * both picker data.
 */
package app.archive5

import app.period.DeletePeriod
import com.dorlalin.core.entity.NumberPickerData

data class ArchiveMessengerViewState(
    val deletePeriod: DeletePeriod? = null,
    val dayNumberPickerData: NumberPickerData? = null,
    val periodNumberPickerData: NumberPickerData? = null,
)
