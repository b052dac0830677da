package app.dialog.listeners

import com.dorlalin.ui.faq.FAQFragment
import faq.FAQViewState
import z0.a4_2
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** Full-size scaffold of the FAQ screen with its top bar and body. */
class FaqScaffoldLambda(val state: FAQViewState, val fragment: FAQFragment) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.j()) {
            composer.E()
        } else {
            // The top bar and the body are wrapped under fixed keys 365622416 and -1238664649;
            // both capture the fragment, and only the body also captures the state.
            a4_2.a(Modifier.fillMaxSize(), null, j1.b_2.b(composer, 365622416, FaqContentLambda(fragment)), null, null,
                null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, 0L, 0L,
                j1.b_2.b(composer, -1238664649, FaqPaddedContentLambda(state, fragment)), composer, 390, 12582912,
                131066)
        }
    }
}
