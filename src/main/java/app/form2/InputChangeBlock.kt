/*
 * Adapts a per-item callback to a single-string listener. Each new value is forwarded together
 * with the InputItem bound at construction.
 */
package app.form2

import com.dorlalin.core.entity.form.InputItem
import kotlin.Unit

 class InputChangeBlock(
     private val item: InputItem,
     private val onValueChange: (InputItem,
    String) -> Unit) :  Function1< String,  Unit> {
    override fun invoke(p1: String) {
        onValueChange(item, p1)
    }
}
