/*
 * Turns an item-and-value callback into a string listener bound to one fixed input item.
 */
package app.twofa.ui

import com.dorlalin.core.entity.form.InputItem

class InputValueChangeHandler(
    private val inputItem: InputItem,
    private val onValueChanged: (InputItem, String) -> Unit
) : (String) -> Unit {

    override fun invoke(value: String) {
        onValueChanged(this.inputItem, value)
    }
}
