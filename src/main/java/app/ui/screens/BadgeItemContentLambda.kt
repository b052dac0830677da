package app.ui.screens

import app.breach.ui2.InfoCard
import app.model.RiskIDTheftCompletedModel
import app.cards2.toAnnotatedString
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Density

class BadgeItemContentLambda(
    val badge: RiskIDTheftCompletedModel
) : kotlin.jvm.functions.Function3<LazyItemScope, Composer, Int, Unit> {

    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        if ((changed and 0x51) == 16 && composer.j()) {
            composer.E()
        } else {
            val model = this.badge
            val icon = model.icon
            val density = composer.r(androidx.compose.ui.platform.l1_2.e_4) as Density
            // The description is converted with the density read on this run. Icon and description
            // come from the badge fixed at construction.
            InfoCard(icon, toAnnotatedString(model.description, density), null,
                0L, 0L, false, 0.0F, composer, 384, 120)
        }
    }
}
