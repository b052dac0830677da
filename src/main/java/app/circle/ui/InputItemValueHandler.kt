/*
 * Forwards each string it receives to onValueChanged together with the fixed inputItem.
 */
package app.circle.ui

import com.dorlalin.core.entity.form.InputItem

private class InputItemValueHandler(
    val inputItem: InputItem,
    val onValueChanged: (InputItem, String) -> Unit
) : Function1<String, Unit> {
    override fun invoke(it: String) = onValueChanged(inputItem, it)
}
