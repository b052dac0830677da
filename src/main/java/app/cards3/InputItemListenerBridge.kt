/*
 * Receives input field edits for a RiskFactorDelegate owner; the change callback has an empty
 * body.
 */
package app.cards3

import com.dorlalin.core.entity.form.InputItem

class InputItemListenerBridge(private val owner: RiskFactorDelegate) : InputFieldAdapter.InputItemListener {
    override fun onItemChanged(inputItem: InputItem) {
    }
}
