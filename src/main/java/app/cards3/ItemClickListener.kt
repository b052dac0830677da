/*
 * Handles row clicks for two kinds of list item, chosen by type: 0 for checkbox rows and any other
 * value for selectable cards. primary, owner and secondary are cast per type, and the holder and
 * the model swap places between the two.
 */
package app.cards3

import android.view.View
import com.dorlalin.core.entity.form.CheckboxItem
import com.dorlalin.core.entity.form.SelectableCardItem
import presenter.ViewObjectPresenter

class ItemClickListener(
    val primary: Any,
    val owner: ViewObjectPresenter,
    val secondary: Any,
    val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val holder = primary as CheckboxItemDelegate.CheckboxViewHolder
                val delegate = owner as CheckboxItemDelegate
                val item = secondary as CheckboxItem
                val checkBox = holder.checkBox
                // Flips the box, so checked true becomes false. With no checkbox view, the new
                // state is false.
                val newState = checkBox?.isChecked?.not() ?: false
                checkBox?.isChecked = newState
                delegate.listener.onCheckboxChanged(item.copy(checked = newState))
            }
            else -> {
                val item = primary as SelectableCardItem
                val adapter = owner as SelectableCardAdapter
                val holder = secondary as SelectableCardAdapter.SelectableCardViewHolder
                // The card model is changed in place, restyled and reported. The clicked view is
                // then enabled or disabled from item.enabled.
                item.selected = !item.selected
                SelectableCardAdapter.applySelectionStyle(item, holder)
                adapter.selectionListener.onSelectionChanged(item)
                v.isEnabled = item.enabled
            }
        }
    }
}
