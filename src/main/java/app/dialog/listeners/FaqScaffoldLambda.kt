/*
 * Calls a4_2.a with FaqContentLambda and FaqPaddedContentLambda, each first wrapped by j1.b_2.b
 * with its own integer key; the state goes only to the second, the fragment to both.
 */
package app.dialog.listeners

import com.dorlalin.ui.faq.FAQFragment
import faq.FAQViewState
import p0.s1_2
import z0.a4_2

/** Full-size scaffold of the FAQ screen with its top bar and body. */
class FaqScaffoldLambda(val state: FAQViewState, val fragment: FAQFragment) : (c1.i_2, Int) -> Unit {

    override fun invoke(composer: c1.i_2, changed: Int) {
        if ((changed and 0xb) == 2 && composer.j()) {
            composer.E()
        } else {
            a4_2.a(s1_2.g(n1.f_2.a_2.b), null, j1.b_2.b(composer, 365622416, FaqContentLambda(fragment)), null, null,
                null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, 0L, 0L,
                j1.b_2.b(composer, -1238664649, FaqPaddedContentLambda(state, fragment)), composer, 390, 12582912,
                131066)
        }
    }
}
