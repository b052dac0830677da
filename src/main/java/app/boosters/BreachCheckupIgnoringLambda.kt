/*
 * Supplies a callback that takes a BreachCheckupModel and does nothing.
 */
package app.boosters

import com.dorlalin.core.entity.checkup.BreachCheckupModel

internal val breachCheckupScope: (BreachCheckupModel) -> Unit = { }
