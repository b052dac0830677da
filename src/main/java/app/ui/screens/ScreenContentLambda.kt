/*
 * Calls BreachOverview again with the stored model and the stored flags, with bit 0 set and passed
 * through s_2.A1; the changed argument is not used.
 */
package app.ui.screens

import models.BreachOverviewModel

class ScreenContentLambda(
    val model: BreachOverviewModel,
    val changedFlags: Int
) : kotlin.jvm.functions.Function2<c1.i_2, Int, Unit> {

    override fun invoke(
        composer: c1.i_2,
        changed: Int
    ) {
        val flags = androidx.activity.s_2.A1(this.changedFlags or 1)
        BreachOverview(this.model, composer, flags)
    }
}
