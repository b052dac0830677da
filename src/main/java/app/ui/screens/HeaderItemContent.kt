/*
 * Renders the header of a lazy list as an InfoCard built from a HowCanJumboHelpModel, with the
 * title as annotated text and the subtitle as given.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import app.breach.ui2.InfoCard
import app.cards2.SpannedConverter
import app.model.HowCanJumboHelpModel

class HeaderItemContent(
    val state: HowCanJumboHelpModel
) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(p1: LazyItemScope, composer: Composer, p3: Int) {
        if (p3 and 81 != 16 || !composer.skipping) {
            // The title goes through SpannedConverter together with the Density read from
            // LocalDensity.
            InfoCard(
                null,
                SpannedConverter.toAnnotatedString(state.title, composer.consume(LocalDensity) as Density),
                state.subtitle,
                0L,
                0L,
                false,
                0.0f,
                composer,
                6,
                120
            )
        } else {
            composer.skipToGroupEnd()
        }
    }

}
