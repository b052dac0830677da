/*
 * Binds an InputItem to a two-argument change callback, turning it into a single-string
 * text-change handler.
 */
package app.circle.ui

import com.dorlalin.core.entity.form.InputItem

class InputValueChangeHandler(
    private val inputItem: InputItem,
    private val onValueChange: (InputItem, String) -> Unit,
) : Function1<String, Unit> {
    override fun invoke(value: String) { onValueChange(inputItem, value) }
}
