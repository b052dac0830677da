/*
 * Shows a DataBreachesTimelineModel as one lazy-list InfoCard, built the same way as the badge
 * item: the icon, plus the description turned into annotated text with the b3.c_2 value from
 * composer.r.
 */
package app.ui.screens

import app.breach.ui2.InfoCard
import app.model.DataBreachesTimelineModel
import textutils.toAnnotatedString

class CountItemContentLambda(
    val countState: DataBreachesTimelineModel
) : kotlin.jvm.functions.Function3<q0.g_2, c1.i_2, Int, Unit> {

    override fun invoke(
        item: q0.g_2,
        composer: c1.i_2,
        changed: Int
    ) {
        // The 0x51 mask test skips the card: a value of 16 with composer.j() true leaves only
        // composer.E().
        if ((changed and 0x51) == 16 && composer.j()) {
            composer.E()
        } else {
            val model = this.countState
            val icon = model.icon
            val density = composer.r(androidx.compose.ui.platform.l1_2.e_4) as b3.c_2
            InfoCard(icon,
                toAnnotatedString(
                    model.description,
                    density
                ), null, 0L, 0L, false, 0.0F, composer, 384, 120)
        }
    }
}
