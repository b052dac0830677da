package app.solrerel

import app.selvador.SelvaDorModel
import streetview2.GoogleStreetBlurredAddressesViewModel
import androidx.compose.runtime.Composer

class ContentWrapper(
    private val state: SelvaDorModel,
    private val viewModel: GoogleStreetBlurredAddressesViewModel,
    private val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Re-runs ScreenLayout with the captured changedFlags plus bit 0. The changed argument given
     * to invoke is ignored.
     */
    @Override
    override fun invoke(composer: Composer, changed: Int) =
        BlurredAddressScreens.ScreenLayout(
            state,
            viewModel,
            composer,
            androidx.activity.s_2.A1(changedFlags or 1)
        )
}
