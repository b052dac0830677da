/*
 * Builds the contents of a lazy column from the addresses in the manage model. It adds a leading
 * icon item, then a page body and a following icon item for each address, then a trailing icon
 * item.
 */
package app.solrerel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import app.selvador.GoogleStreetManageModel
import streetview2.GoogleStreetBlurredAddressesViewModel
import app.solrerel.PageScreens.PageBody

class LazyListBuilder(
    private val state: GoogleStreetManageModel,
    private val viewModel: GoogleStreetBlurredAddressesViewModel,
    private val changedFlags: Int
) : Function1<LazyListScope, Unit> {

    /**
     * The column gets 2n + 2 items for n addresses, so three addresses give eight items. With no
     * addresses, only the first and third icon items appear.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item(content = ItemComposables.firstItemIconLambda)
        // One page per address, each followed by a separator item
        for (address in state.addresses) {
            // Each loop pass captures its own address, so each item shows that address's page.
            val content: @Composable LazyItemScope.() -> Unit = { PageBody(address, viewModel) }
            lazyColumn.item(content = content)
            lazyColumn.item(content = ItemComposables.secondItemIconLambda)
        }
        lazyColumn.item(content = ItemComposables.thirdItemIconLambda)
    }
}
