/*
 * Recomposes DetailsScreen with the captured details and ignores the incoming flags. It passes
 * changed with bit 0 set, so 4 becomes 5.
 */
package app.solrerel

import androidx.compose.runtime.Composer
import state.DetailsState

class DetailsContentComposable(
    private val details: DetailsState?,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        DetailsScreen(details, composer, androidx.activity.s_2.A1(changed or 1))
    }
}
