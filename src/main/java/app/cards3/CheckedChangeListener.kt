/*
 * Handles checked changes for three kinds of row, chosen by kind: 0 for checkbox items, 1 for
 * service options, and any other value for setting items. owner and payload are cast per kind. For
 * kind 1 the model arrives in owner and the delegate in payload.
 */
package app.cards3

import android.widget.CompoundButton
import app.selnovel.items.ServiceOptionDelegate
import settings.SettingItemHandler
import com.dorlalin.core.entity.form.CheckboxItem
import com.dorlalin.core.entity.selnovel.CheckupServiceOptionModel
import com.dorlalin.core.entity.settings.SettingItem

class CheckedChangeListener(
    val kind: Int,
    val owner: Any,
    val payload: Any,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                val delegate = owner as CheckboxItemDelegate
                val item = payload as CheckboxItem
                // Only a button in the pressed state reports, so isChecked set from code is not
                // passed on.
                if (buttonView.isPressed) {
                    delegate.listener.onCheckboxChanged(item.copy(checked = isChecked))
                }
            }
            1 -> {
                val item = owner as CheckupServiceOptionModel
                val delegate = payload as ServiceOptionDelegate
                // For an option that is not disabled, the box is put back to its previous state.
                // Only the requested value goes to onToggle, for example true for a tap that
                // checked it.
                if (!item.isDisabled) {
                    // Undo the visual toggle without re-triggering this listener
                    buttonView.setOnCheckedChangeListener(null)
                    buttonView.isChecked = !isChecked
                    delegate.listener.onToggle(item, isChecked)
                    // The listener is reattached only after onToggle returns, so any isChecked
                    // change made inside that callback is not seen here.
                    buttonView.setOnCheckedChangeListener(CheckedChangeListener(1, item, delegate))
                }
            }
            else -> {
                val handler = owner as SettingItemHandler
                val item = payload as SettingItem
                if (buttonView.isPressed) {
                    handler.listener.onSettingToggled(item, isChecked)
                }
            }
        }
    }
}
