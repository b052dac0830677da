/*
 * Adapts a one-argument string callback to onValueChanged by pairing each new value with the
 * InputItem fixed at construction.
 */
package app.ui.screens

import com.dorlalin.core.entity.form.InputItem

class InputValueChangeListener(
    val inputItem: InputItem,
    val onValueChanged: kotlin.jvm.functions.Function2<InputItem, String, Unit>
) : kotlin.jvm.functions.Function1<String, Unit> {

    override fun invoke(
        value: String
    ) {
        this.onValueChanged.invoke(this.inputItem, value)
    }
}
