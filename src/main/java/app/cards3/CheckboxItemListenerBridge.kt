/*
 * Receives checkbox changes for a RiskFactorDelegate owner; the change callback has an empty body.
 */
package app.cards3

import com.dorlalin.core.entity.form.CheckboxItem

class CheckboxItemListenerBridge(private val owner: RiskFactorDelegate) : CheckboxItemDelegate.CheckboxItemListener {
    override fun onCheckboxChanged(checkboxItem: CheckboxItem) {
    }
}
