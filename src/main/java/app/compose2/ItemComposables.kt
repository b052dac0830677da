/*
 * Defines one lambda that, unless its masked check takes the E() path, builds a modifier with
 * s1_2.h and s1_2.m from Dimens.spacing and passes it to androidx.activity.s_2.r.
 */
package app.compose2

import app.ui.theme.Dimens
import p0.s1_2

object ItemComposables {
    val spacerItem: j1.a_2 = j1.b_2.c({ _: q0.g_2, composer: c1.i_2, changed: Int ->
        // Skip recomposition when the composer allows it
        if ((changed and 0x51) == 16 && composer.j()) {
            composer.E()
        } else {
            androidx.activity.s_2.r(s1_2.m(s1_2.h(n1.f_2.a_2.b, 1f), Dimens.spacing), composer, 0)
        }
    }, -1220201463, false)
}
