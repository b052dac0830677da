/*
 * Passes each new text value, with the InputItem given at construction, to the view model's
 * onAddressUpdated.
 */
package app.solrerel

import com.dorlalin.core.entity.form.InputItem
import streetview2.GoogleStreetEnterAddressViewModel

class InputValueChangeHandler(
    private val viewModel: GoogleStreetEnterAddressViewModel,
    private val inputItem: InputItem
    ) :
    Function1<String, Unit> {
    @Override
    override fun invoke(value: String) {
        viewModel.onAddressUpdated(value, inputItem);
    }

}
