/*
 * Emits one element through s_2.r for a lazy-list item, built from p0.s1_2.h with 1.0F and then
 * p0.s1_2.m with Dimens.itemSpacing.
 */
package app.ui.screens

import app.ui.theme.Dimens

object SpacerItemContentLambda : kotlin.jvm.functions.Function3<q0.g_2, c1.i_2, Int, Unit> {
    override fun invoke(
        item: q0.g_2,
        composer: c1.i_2,
        changed: Int
    ) {
        // That element is skipped under the same 0x51 and 16 test as the other item lambdas.
        if ((changed and 0x51) == 16 && composer.j()) {
            composer.E()
        } else {
            androidx.activity.s_2.r(
                p0.s1_2.m(
                    p0.s1_2.h(n1.f_2.a_2.b, 1.0F),
                    Dimens.itemSpacing
                ),
                composer,
                0
            )
        }
    }
}
