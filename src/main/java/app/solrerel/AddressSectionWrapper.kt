package app.solrerel

import androidx.compose.runtime.Composer
import app.selvador.GoogleStreetSuccessModel
import kotlin.jvm.functions.Function2

/**
 * Renders the overall screen layout based on the current state.
 */
class AddressSectionWrapper(
    val successState: GoogleStreetSuccessModel,
    val switch: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Ignores the incoming changed value. The flags come from switch with bit 0 set, so 6
        // becomes 7.
        ScreenLayout(successState, composer, androidx.activity.s_2.A1(switch or 1))
    }
}
