/*
 * Calls BlurredAddressScreens.ScaffoldBody with one GoogleStreetItem and the view model when
 * invoked as a two-argument callback.
 */
package app.solrerel

import model.GoogleStreetItem
import streetview2.GoogleStreetBlurredAddressesViewModel

class SecondaryContentWrapper(
    private val address: GoogleStreetItem,
    private val viewModel: GoogleStreetBlurredAddressesViewModel,
    private val changedFlags: Int,
) : Function2<c1.i_2, Int, Unit> {

    /**
     * The incoming changed is ignored; changedFlags with bit 0 set goes through A1.
     */
    @Override
    override fun invoke(composer: c1.i_2, changed: Int) =
        BlurredAddressScreens.ScaffoldBody(
            address,
            viewModel,
            composer,
            androidx.activity.s_2.A1(changedFlags or 1)
        );

}
