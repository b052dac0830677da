/*
 * Binds one InputItem to a two-argument handler, so a one-string callback also reports which item
 * the value belongs to.
 */
package app.circle.ui

import com.dorlalin.core.entity.form.InputItem

private class InputItemValueCallback(
    private val inputItem: InputItem,
    private val onValueChanged: (InputItem, String) -> Unit
) : Function1<String, Unit> {

    override fun invoke(value: String) {
        onValueChanged(inputItem, value)
    }
}
