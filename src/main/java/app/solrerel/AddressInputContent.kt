/*
 * Composes one PrimaryActionButton whose label is primaryCtaLabel from stateInfo and whose click
 * handler is a ConfirmInfoClick wrapping viewModel. When changed masked by 0xB equals 2 and the
 * composer is skipping, the existing group is kept instead.
 */
package app.solrerel

import app.selvador.ConfirmInfoNoImageFound
import app.breach.ui2.PrimaryActionButton
import streetview2.GoogleStreetConfirmInfoViewModel
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function2

/**
 * Renders the primary action button.
 */
class AddressInputContent(
    val stateInfo: ConfirmInfoNoImageFound?,
    val viewModel: GoogleStreetConfirmInfoViewModel
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xB != 2 || composer.skipping.not())) {
            // A null stateInfo gives a null label, but the button is still drawn.
            val label = stateInfo?.primaryCtaLabel
            val click = ConfirmInfoClick(viewModel)
            PrimaryActionButton(
                null,
                true,
                null,
                label,
                click,
                composer,
                48,
                5
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
