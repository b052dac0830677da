/*
 * Recomposes StreetViewScreen with the captured form and view model and ignores the incoming
 * flags. The captured changed value is passed with bit 0 set, so 2 becomes 3.
 */
package app.solrerel

import androidx.compose.runtime.Composer
import state.StreetViewState
import streetview2.GoogleStreetEnterAddressViewModel

class FormContentComposable(
    private val form: StreetViewState?,
    private val viewModel: GoogleStreetEnterAddressViewModel,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        StreetViewScreen(form, viewModel, composer, androidx.activity.s_2.A1(changed or 1))
    }
}
