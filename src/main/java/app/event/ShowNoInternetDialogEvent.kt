/*
 * Requests the no-internet dialog; the random default id keeps separate requests unequal.
 */
package app.event

import java.util.UUID

data class ShowNoInternetDialogEvent(
    val id: String = UUID.randomUUID().toString()
) : AppEvent
