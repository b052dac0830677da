/*
 * Holds the arguments of one FormItemEditor call so it can run again with them; invoke uses the
 * stored flags, not its own changed value.
 */
package app.twofa.ui

import com.dorlalin.core.entity.form.InputItem
import app.velrevan.VelreVanManualModel

/**
 * Runs [FormItemEditor] again with the captured arguments.
 */
class FormItemEditorContent(private val changedFlags: Int,
                            private val item: VelreVanManualModel,
                            private val label: String?,
                            private val onValueChange: (InputItem, String) -> Unit,
                            private val enabled: Boolean) : (c1.i_2, Int) -> Unit {
    override fun invoke(composer: c1.i_2, changed: Int) {
        // Arguments go in a different order from the constructor. changedFlags or 1 sets the
        // lowest bit, so stored flags of 6 become 7.
        FormItemEditor(item, enabled, label, onValueChange, composer, androidx.activity.s_2.A1(changedFlags or 1))
    }
}
