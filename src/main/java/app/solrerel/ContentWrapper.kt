/*
 * Adapts BlurredAddressScreens.ScreenLayout to a two-argument callback and forwards the stored
 * state and view model.
 */
package app.solrerel

import app.selvador.SelvaDorModel
import streetview2.GoogleStreetBlurredAddressesViewModel

class ContentWrapper(
    private val state: SelvaDorModel,
    private val viewModel: GoogleStreetBlurredAddressesViewModel,
    private val changedFlags: Int,
) : Function2<c1.i_2, Int, Unit> {
    /**
     * The incoming changed is ignored; the stored changedFlags, with bit 0 set, goes through A1
     * instead.
     */
    @Override
    override fun invoke(composer: c1.i_2, changed: Int) =
        BlurredAddressScreens.ScreenLayout(
            state,
            viewModel,
            composer,
            androidx.activity.s_2.A1(changedFlags or 1)
        )
}
