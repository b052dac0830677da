package app.breach.ui2

import com.dorlalin.core.entity.form.InputItem

/**
 * InputValueChange - Text change handler for an InputItem
 *
 * Forwards value changes along with the captured InputItem.
 */
class InputValueChange(
    private val item: InputItem,
    private val onValueAndItemChange: (String, InputItem) -> Unit
) : (String) -> Unit {
    /**
     * The new text goes first, then the item captured at construction.
     */
    override fun invoke(value: String) = onValueAndItemChange(value, item)
}
