/*
 * Renders the auto-complete suggestions as one lazy-list item. When recomposition may be skipped,
 * it jumps to the group end. Otherwise it composes AddressSuggestions with the given addresses and
 * a padded full-width modifier. Picking an address goes to AutoCompleteSelectionHandler, which
 * cancels the pending lookup and stores the address before the view model handles it.
 */
package app.solrerel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.dorlalin.core.entity.googlestreetview.GoogleStreetViewAddress
import app.ui.theme.Dimens
import streetview2.GoogleStreetEnterAddressViewModel

class AddressListItem(
    private val viewModel: GoogleStreetEnterAddressViewModel,
    private val addresses: List<GoogleStreetViewAddress>
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            AddressSuggestions(
                androidx.activity.s_2.X0(
                    p0.s1_2.u(p0.s1_2.h(Modifier, 1f)),
                    Dimens.spacingMedium,
                    Dimens.spacingSmall
                ),
                addresses,
                AutoCompleteSelectionHandler(viewModel),
                composer,
                64,
                0
            )
        }
    }
}
