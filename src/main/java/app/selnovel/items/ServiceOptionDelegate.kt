/*
 * Renders a checkup service option as a row with an icon, a title, an optional subtitle with an
 * arrow, and a switch. bind works out the row's click target and the switch's clickability from
 * the model, then forwards user toggles and row taps to the listener. unbind detaches the
 * listeners and resets every view, so a recycled holder starts blank.
 */
package app.selnovel.items

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.scan.navigation.CheckupOptionListener
import com.google.android.material.switchmaterial.SwitchMaterial
import com.dorlalin.R
import com.dorlalin.core.entity.selnovel.CheckupServiceOptionModel
import com.dorlalin.core.service.ServiceType
import presenter.ObjectPresenter.ViewHolder
import presenter.ViewObjectPresenter
import androidx.core.widget.ImageViewCompat

class ServiceOptionDelegate(
    private val context: Context,
    listener: CheckupOptionListener
) : ViewObjectPresenter(R.layout.item_checkup_service_toggle) {

    /**
     * Exposed as the narrower interface; this assignment compiles only because
     * CheckupOptionListener is a ServiceOptionListener.
     */
    val listener: ServiceOptionListener = listener

    /**
     * Both tints are resolved from the context on first use and then reused for every bind.
     */
    private val disabledTint by lazy {
        ColorStateList.valueOf(context.getColor(R.color.disabled_text))
    }

    private val checkedTint by lazy {
        ColorStateList.valueOf(context.getColor(R.color.blue_medium))
    }

    override fun getItemClass() = CheckupServiceOptionModel::class.java

    override fun createViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ServiceOptionViewHolder(inflateLayout(parent, viewType))

    /**
     * Two options count as the same item only when both id and service type match.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val old = oldItem as CheckupServiceOptionModel
        val new = newItem as CheckupServiceOptionModel
        return new.id == old.id && new.serviceType == old.serviceType
    }

    override fun bind(viewHolder: ViewHolder, item: Any) {
        val vh = viewHolder as ServiceOptionViewHolder
        val model = item as CheckupServiceOptionModel

        vh.iconView.setImageResource(model.icon)
        vh.titleView.setText(model.title)

        // model.subtitle wins over subtitleText. With neither, the subtitle and arrow are hidden
        // and the row gets no click listener, so only rows that show a subtitle reach onRowClick.
        val setUpClickListener = model.subtitle?.let { subtitle ->
            vh.subtitleView.setText(subtitle)
            vh.subtitleView.visibility = View.VISIBLE
            vh.arrowView.visibility = View.VISIBLE
            View.OnClickListener { listener.onRowClick(model) }
        } ?: if (model.subtitleText != null) {
            vh.subtitleView.text = model.subtitleText
            vh.subtitleView.visibility = View.VISIBLE
            vh.arrowView.visibility = View.VISIBLE
            View.OnClickListener { listener.onRowClick(model) }
        } else {
            vh.subtitleView.visibility = View.GONE
            vh.arrowView.visibility = View.GONE
            null
        }
        vh.rowView.setOnClickListener(setUpClickListener)

        val isChecked = model.isChecked
        vh.toggleSwitch.apply {
            this.isChecked = isChecked
            isEnabled = !model.isDisabled
            // The icon takes the checked tint when on and the disabled tint when off, whatever
            // isDisabled says.
            vh.iconView.imageTintList = if (model.isChecked) {
                checkedTint
            } else {
                disabledTint
            }
            // The two factor authentication switch is not clickable
            // once it is checked
            vh.toggleSwitch.isClickable = model.isDisabled.not().and(
                model.serviceType != ServiceType.IXROLIX
            ).and(
                model.id != "twoFactorAuthToggle" || !isChecked
            )
            // For example, an enabled, checked twoFactorAuthToggle on a non-IXROLIX service gives
            // true and true and (false or false) = false for the switch, so the row is not
            // clickable either. This runs after setOnClickListener, which on Android marks a view
            // clickable, so this value is the one that sticks.
            vh.rowView.isClickable = vh.toggleSwitch.isClickable and
                (vh.subtitleView.visibility == View.VISIBLE)
            // Attached only after isChecked has been set above, so the bound state itself never
            // reaches onToggle through this listener.
            setOnCheckedChangeListener { _, checked ->
                // Do not invoke the listener because setting up the switch
                // was not interaction from the user
                if (!vh.toggleSwitch.isPressed) return@setOnCheckedChangeListener
                listener.onToggle(
                    model,
                    checked
                )
            }
        }
    }

    override fun unbind(viewHolder: ViewHolder) {
        val vh = viewHolder as ServiceOptionViewHolder

        vh.toggleSwitch.apply {
            // The listener is removed before isChecked is reset, so clearing the switch cannot
            // report a toggle for the model that was bound.
            setOnCheckedChangeListener(null)
            isChecked = false
            isClickable = false
            isEnabled = true
        }

        ImageViewCompat.setImageTintList(vh.iconView, null)
        vh.titleView.text = ""
        vh.subtitleView.apply {
            text = ""
            visibility = View.GONE
        }
        vh.arrowView.visibility = View.GONE
        vh.rowView.setOnClickListener(null)
    }

    /**
     * onToggle carries the new checked state from a pressed switch; onRowClick fires only for rows
     * that show a subtitle.
     */
    interface ServiceOptionListener {
        fun onToggle(item: CheckupServiceOptionModel, isChecked: Boolean)
        fun onRowClick(item: CheckupServiceOptionModel)
    }

    class ServiceOptionViewHolder(view: View) : ViewHolder(view) {
        val rowView: View = view.findViewById(R.id.checkup_service_option)
        val iconView: ImageView = view.findViewById(R.id.checkup_service_option_icon)
        val titleView: TextView = view.findViewById(R.id.checkup_service_option_title)
        val subtitleView: TextView = view.findViewById(R.id.checkup_service_option_subtitle)
        val arrowView: ImageView = view.findViewById(R.id.checkup_service_option_set_up_arrow)
        val toggleSwitch: SwitchMaterial = view.findViewById(R.id.checkup_service_option_switch)
    }
}
