/*
 * Binds an InsuranceStatusData item to a status card with an icon, three text lines and two
 * buttons, of which bind shows exactly one. bind picks one of four states in fixed priority:
 * subscribed to restoration, able to access restoration, not enrolled, and enrolled. The last two
 * states fill formattedInsuranceLevel into string templates. The expert button reports through
 * InsuranceStatusClickListener and the activate button through
 * InsuranceStatusSecondaryClickListener; unbind clears the icon and listeners and hides both
 * buttons.
 */
package app.selnovel.items

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.dorlalin.R
import com.dorlalin.core.entity.soltaVel.InsuranceStatusData
import presenter.ObjectPresenter
import presenter.ViewObjectPresenter

/**
 * formattedInsuranceLevel is fixed per adapter, so every item shows the same level; listener is
 * public because the click listener classes read it through their owner.
 */
class InsuranceStatusAdapter(private val formattedInsuranceLevel: String, val listener: InsuranceStatusListener) : ViewObjectPresenter(R.layout.item_insurance_status) {
    class InsuranceStatusViewHolder(view: View) : ObjectPresenter.ViewHolder(view) {
        val iconView: ImageView = view.findViewById(R.id.image_view)
        val titleView: TextView = view.findViewById(R.id.title_text_view)
        val subtitleView: TextView = view.findViewById(R.id.subtitle_text_view)
        val bodyView: TextView = view.findViewById(R.id.body_text_view)
        val expertButton: MaterialButton = view.findViewById(R.id.expert_button)
        val activateButton: MaterialButton = view.findViewById(R.id.activate_button)
    }

    interface InsuranceStatusListener {
        fun onExpertClicked()
        fun onActivateClicked()
    }

    /**
     * Items match by id alone; the casts throw ClassCastException for any other type.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        oldItem as InsuranceStatusData
        newItem as InsuranceStatusData
        return oldItem.id == newItem.id
    }

    override fun bind(holder: ObjectPresenter.ViewHolder, item: Any) {
        holder as InsuranceStatusViewHolder
        item as InsuranceStatusData
        val context = holder.context
        val isSubscribedToRestoration = item.isSubscribedToRestoration
        val bodyView = holder.bodyView
        val subtitleView = holder.subtitleView
        val titleView = holder.titleView
        val iconView = holder.iconView
        val activateButton = holder.activateButton
        val expertButton = holder.expertButton

        // The order of the branches decides the state. An item that is subscribed wins even if
        // canAccessRestoration is also true. For example, subscribed false, access false and
        // enrolled true reaches the else branch.
        when {
            isSubscribedToRestoration -> {
                iconView.setImageResource(R.drawable.restoration_badge_sqcircle_connected)
                // Each branch sets both button visibilities, so a recycled holder never shows the
                // button from its previous state.
                expertButton.visibility = View.VISIBLE
                activateButton.visibility = View.GONE

                titleView.setText(R.string.identity_theft_assistance)
                subtitleView.setText(R.string.identity_restoration_resolve_subtitle)
                bodyView.setText(R.string.identity_restoration_contact_specialists_message)
                expertButton.setText(R.string.identity_service_support_button_specialist_label)
                // The option value only records which branch made the listener, since both values
                // call onExpertClicked.
                expertButton.setOnClickListener(InsuranceStatusClickListener(this, 0))
            }
            item.canAccessRestoration -> {
                iconView.setImageResource(R.drawable.restoration_badge_sqcircle_add)
                expertButton.visibility = View.GONE
                activateButton.visibility = View.VISIBLE

                titleView.setText(R.string.identity_theft_assistance)
                subtitleView.setText(R.string.identity_restoration_upgrade_subtitle)
                bodyView.setText(R.string.identity_restoration_contact_specialists_message_two)
                // The activate button reuses the specialist label here, and its click still
                // reports onActivateClicked.
                activateButton.setText(R.string.identity_service_support_button_specialist_label)
                activateButton.setOnClickListener(InsuranceStatusSecondaryClickListener(this, 0))
            }
            !item.isEnrolled -> {
                iconView.setImageResource(R.drawable.insurance_shield_checkmark_add)

                expertButton.visibility = View.GONE
                activateButton.visibility = View.VISIBLE

                titleView.setText(R.string.identity_protection_label)
                // context.getString fills the template's format argument with
                // formattedInsuranceLevel, so the subtitle and body follow the constructor value.
                subtitleView.text = context.getString(R.string.identity_missing_x_insurance, formattedInsuranceLevel)
                bodyView.text = context.getString(R.string.identity_missing_message, formattedInsuranceLevel)
                activateButton.setText(R.string.identity_service_support_button_label)
                activateButton.setOnClickListener(InsuranceStatusSecondaryClickListener(this, 1))
            }
            else -> {
                iconView.setImageResource(R.drawable.insurance_shield_checkmark_connected)

                expertButton.visibility = View.VISIBLE
                activateButton.visibility = View.GONE

                titleView.setText(R.string.identity_protection_label)
                subtitleView.text = context.getString(R.string.identity_up_to_x_dollars, formattedInsuranceLevel)
                bodyView.text = context.getString(R.string.identity_rest_easy, formattedInsuranceLevel)
                expertButton.setText(R.string.identity_service_support_button_label)
                // Option 1 differs from the subscribed branch's 0, but the click still reports
                // onExpertClicked.
                expertButton.setOnClickListener(InsuranceStatusClickListener(this, 1))
            }
        }
    }

    /**
     * Clears the icon and both click listeners so a recycled view keeps no reference to this
     * adapter, then hides both buttons until the next bind picks one.
     */
    override fun unbind(holder: ObjectPresenter.ViewHolder) {
        holder as InsuranceStatusViewHolder
        holder.iconView.setImageDrawable(null)
        val expertButton = holder.expertButton
        expertButton.setOnClickListener(null)
        val activateButton = holder.activateButton
        activateButton.setOnClickListener(null)
        expertButton.visibility = View.GONE
        activateButton.visibility = View.GONE
    }

    override fun getItemClass() = InsuranceStatusData::class.java

    override fun createViewHolder(parent: ViewGroup, viewType: Int) = InsuranceStatusViewHolder(inflateLayout(parent, viewType))

}
