/*
 * Builds the address form list in order. The header is always added. The input field is added only
 * when the form has an input item. The suggestions are added only when their list is non-null, and
 * an empty list still adds its item. A shared footer comes last.
 */
package app.solrerel

import androidx.compose.foundation.lazy.LazyListScope
import app.selvador.GoogleStreetEnterAddressModel
import streetview2.GoogleStreetEnterAddressViewModel

class FormContentBuilder(
    private val viewModel: GoogleStreetEnterAddressViewModel,
    private val form: GoogleStreetEnterAddressModel?
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        // form header
        lazyListScope.item { HeaderItemContent(form) }

        form?.addressInputItem?.let { inputItem ->
            lazyListScope.item { InputFieldItem(inputItem, form, viewModel) }
        }

        form?.autoCompleteSuggestions?.let { addressList ->
            lazyListScope.item { AddressListItem(viewModel, addressList) }
        }

        lazyListScope.item(content = FormComposables.footer)
    }
}
