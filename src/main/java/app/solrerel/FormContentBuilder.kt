package app.solrerel

import androidx.compose.foundation.lazy.LazyListScope
import state.StreetViewState
import viewmodels.StreetViewViewModel

class FormContentBuilder(
    private val viewModel: StreetViewViewModel,
    private val form: StreetViewState?
) : Function1<LazyListScope, Unit> {
    /**
     * The header row is always added, even when form is null, and the footer is always last.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        // form header
        lazyListScope.item(content = j1.b_2.c(HeaderItemContent(form), -1543261544, true))

        form?.input?.let { inputItem ->
            lazyListScope.item(content = j1.b_2.c(InputFieldItem(inputItem, form, viewModel), -1853334608, true))
        }

        // Only a null list is skipped, so an empty suggestion list still adds a row.
        form?.suggestions?.let { addressList ->
            lazyListScope.item(content = j1.b_2.c(AddressListItem(viewModel, addressList), 1841066684, true))
        }

        lazyListScope.item(content = FormComposables.footer)
    }
}
