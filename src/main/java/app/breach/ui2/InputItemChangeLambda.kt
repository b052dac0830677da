/*
 * Adapts a two-argument change handler to one argument by always passing the bound input item.
 */
package app.breach.ui2

import com.dorlalin.core.entity.form.InputItem

class InputItemChangeLambda(
    private val item: InputItem,
    private val onChange: (String, InputItem) -> Unit
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        onChange(value, item)
    }
}
