package settings

import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.cards3.CheckedChangeListener
import com.dorlalin.R
import com.dorlalin.core.entity.settings.SettingItem
import presenter.ObjectPresenter.ViewHolder
import presenter.ViewObjectPresenter

/**
 * Presents SettingItem rows: icon, title, subtitle, an optional toggle, chevron or drop-down list,
 * and reports clicks, long clicks, toggles and selections to listener.
 */
class SettingItemHandler(val listener: Listener) : ViewObjectPresenter(R.layout.item_setting) {

    interface Listener {
        fun onSettingClicked(item: SettingItem)

        fun onSettingToggled(item: SettingItem, isChecked: Boolean)

        fun onSettingSelectionChanged(settingItem: SettingItem, selection: String, position: Int)

        /** Returns true when the long click is consumed. */
        fun onSettingLongClicked(item: SettingItem): Boolean = false

        /** Whether a new entry of the item's drop-down list may be taken. */
        fun canSelect(item: SettingItem): Boolean = true
    }

    override fun getItemClass(): Class<SettingItem> = SettingItem::class.java

    override fun createViewHolder(parent: ViewGroup, layoutId: Int): ViewHolder =
        SettingViewHolder(parent.inflateLayout(layoutId))

    override fun bindViewHolder(holder: ViewHolder, item: Any) {
        item as SettingItem
        val h = holder as SettingViewHolder
        val context = h.context

        h.icon.visibility = if (item.iconRes != null || item.iconDrawable != null) View.VISIBLE else View.GONE
        item.iconRes?.let { h.icon.setImageResource(it) }
        item.iconDrawable?.let { h.icon.setImageDrawable(it) }

        h.title.text = item.titleRes?.let { context.getString(it) } ?: item.title
        item.titleTextColorRes?.let { h.title.setTextColor(context.getColor(it)) } ?: h.title.setTextColor(h.titleColors)
        val subtitle = item.subtitleRes?.let { context.getString(it) } ?: item.subTitle
        h.subtitle.text = subtitle
        h.subtitle.visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        item.subtitleTextColorRes?.let { h.subtitle.setTextColor(context.getColor(it)) } ?: h.subtitle.setTextColor(h.subtitleColors)

        h.chevron.visibility = if (item.showChevron) View.VISIBLE else View.GONE
        h.bottomBorder.visibility = if (item.showBottomBorder) View.VISIBLE else View.GONE

        // The listener is set after isChecked, and CheckedChangeListener reports only pressed
        // changes, so binding reports nothing.
        h.toggle.setOnCheckedChangeListener(null)
        h.toggle.visibility = if (item.showToggleSwitch) View.VISIBLE else View.GONE
        h.toggle.isChecked = item.isToggleChecked
        h.toggle.isClickable = item.isToggleClickable
        h.toggle.setOnCheckedChangeListener(CheckedChangeListener(2, this, item))

        bindDropDown(h, item)

        // A row without a switch always reports its click (its id picks the action); a switch row only
        // when the item says so (the selected theme is not picked again).
        val clickable = item.clickable || !item.showToggleSwitch
        h.row.isClickable = clickable
        h.row.setOnClickListener(if (clickable) View.OnClickListener { listener.onSettingClicked(item) } else null)
        h.row.setOnLongClickListener { listener.onSettingLongClicked(item) }
    }

    private fun bindDropDown(h: SettingViewHolder, item: SettingItem) {
        h.dropDown.onItemSelectedListener = null
        if (item.dropDownList.isEmpty()) {
            h.dropDown.visibility = View.GONE
            return
        }
        h.dropDown.visibility = View.VISIBLE
        h.dropDown.adapter = ArrayAdapter(h.context, android.R.layout.simple_spinner_dropdown_item, item.dropDownList)
        val selected = item.selectedIndex ?: 0
        h.dropDown.setSelection(selected, false)
        h.dropDown.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The spinner also reports the bound selection; only a new entry is passed on.
                if (position == selected) return
                if (listener.canSelect(item)) {
                    listener.onSettingSelectionChanged(item, item.dropDownList[position], position)
                } else {
                    h.dropDown.setSelection(selected, false)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    override fun recycle(viewHolder: ViewHolder) {
        val h = viewHolder as SettingViewHolder
        h.toggle.setOnCheckedChangeListener(null)
        h.dropDown.onItemSelectedListener = null
        h.row.setOnClickListener(null)
        h.row.setOnLongClickListener(null)
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        (oldItem as SettingItem).id == (newItem as SettingItem).id

    // forceRefresh makes an otherwise equal item bind again.
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        !(newItem as SettingItem).forceRefresh && oldItem == newItem

    class SettingViewHolder(view: View) : ViewHolder(view) {
        val row: View = view.findViewById(R.id.setting_row)
        val icon: ImageView = view.findViewById(R.id.setting_icon)
        val title: TextView = view.findViewById(R.id.setting_title)
        val subtitle: TextView = view.findViewById(R.id.setting_subtitle)
        val dropDown: Spinner = view.findViewById(R.id.setting_dropdown)
        val toggle: SwitchCompat = view.findViewById(R.id.setting_switch)
        val chevron: ImageView = view.findViewById(R.id.setting_chevron)
        val bottomBorder: View = view.findViewById(R.id.setting_bottom_border)
        val titleColors = title.textColors
        val subtitleColors = subtitle.textColors
    }
}
