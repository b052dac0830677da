/*
 * Renders a BasicCardItem into a card row and resets that row for reuse. bindCard fills the icon,
 * texts, badge, divider, spacer and two optional buttons. The card and left button get a
 * CardClickListener, the right button an ActionClickListener, each holding this adapter and the
 * item. recycle returns the views to a fixed baseline, and bindCard relies on it for views it may
 * leave alone, such as actionText and subtitle visibility when the item's data is not a
 * ServiceDataItem.
 */
package app.cards3

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import chat.ActionClickListener
import com.google.android.material.button.MaterialButton
import com.dorlalin.R
import com.dorlalin.core.entity.item.BasicCardItem
import com.dorlalin.core.entity.item.CardItem
import com.dorlalin.core.entity.service.ServiceConnectionState
import presenter.ObjectPresenter
import presenter.ViewObjectPresenter
import service.ServiceDataItem

open class BasicCardAdapter(
    val clickListener: CardItem.ClickListener<CardItem>?,
    @LayoutRes layoutResId: Int
) : ViewObjectPresenter(layoutResId) {

    /**
     * Views typed as nullable may be missing from a given layout, where findViewById yields null,
     * so every use of them goes through a safe call.
     */
    open class BasicCardViewHolder(view: View) : ObjectPresenter.ViewHolder(view) {
        val itemCard: View = view.findViewById(R.id.item_card)
        val icon: ImageView = view.findViewById(R.id.icon)
        val title: TextView = view.findViewById(R.id.title)
        val subtitle: TextView? = view.findViewById(R.id.subtitle)
        val body: TextView? = view.findViewById(R.id.body)
        val actionText: TextView? = view.findViewById(R.id.action_text)
        val badge: ImageView = view.findViewById(R.id.badge)
        val spacer: Space = view.findViewById(R.id.spacer)
        val divider: View = view.findViewById(R.id.divider)
        val buttonContainer: View? = view.findViewById(R.id.button_container)
        val leftButton: MaterialButton? = view.findViewById(R.id.left_button)
        val rightButton: MaterialButton? = view.findViewById(R.id.right_button)
    }

    open fun bindCard(item: BasicCardItem, viewHolder: BasicCardViewHolder) {

        item.iconRes.let { iconRes ->
            if (iconRes == null) {
                viewHolder.icon.visibility = View.GONE
            } else {
                viewHolder.icon.setImageResource(iconRes)
                viewHolder.icon.visibility = View.VISIBLE
            }
        }

        viewHolder.title.text = item.title

        viewHolder.subtitle?.let { view ->
            view.text = item.subtitle
        }

        viewHolder.body?.let { view ->
            view.text = item.body
        }

        item.badgeRes.let { badgeRes ->
            when (badgeRes) {
                null -> {
                    viewHolder.badge.visibility = View.GONE
                }
                else -> {
                    viewHolder.badge.setImageResource(badgeRes)
                    viewHolder.badge.visibility = View.VISIBLE
                }
            }
        }

        // The card click carries this adapter, the item and 0, while the left button below uses
        // the same listener class with 1.
        val cardClickListener = CardClickListener(this, item, 0)
        viewHolder.itemCard.setOnClickListener(cardClickListener)

        viewHolder.divider.visibility = if (!item.hideBorder) View.VISIBLE else View.GONE

        //hide the body if it's null or blank
        viewHolder.body?.visibility = if (!item.body.isNullOrBlank()) View.VISIBLE else View.GONE

        // This must come after setOnClickListener, which makes the view clickable; in the other
        // order a non-clickable item would become clickable again.
        viewHolder.itemCard.isClickable = item.clickable

        // Either button text is enough to show the container. For example, only leftButtonText set
        // still reveals it with both buttons inside. With both texts null it stays GONE.
        viewHolder.buttonContainer?.let { view ->
            if ((item.rightButtonText != null) || (item.leftButtonText != null)) {
                view.visibility = View.VISIBLE
            } else {
                view.visibility = View.GONE
            }
        }

        val rightButtonListener = ActionClickListener(ActionClickListener.ACTION_REQUEST_BASIC_CARD_RIGHT_BUTTON_CLICK, this, item)

        // A null text leaves the null text that recycle set, not a previous item's label.
        item.rightButtonText.let { btnText ->
            viewHolder.rightButton?.let { btn ->
                if (btnText != null) {
                    btn.text = btnText
                }
            }
        }

        viewHolder.rightButton?.setOnClickListener(rightButtonListener)

        val leftButtonListener = CardClickListener(this, item, 1)

        viewHolder.leftButton?.setOnClickListener(leftButtonListener)

        (item.data as? ServiceDataItem)?.let { service ->
            val context = viewHolder.context
            // Only service-backed items change actionText and subtitle visibility. A connected
            // service hides the prompt. Any other state shows item.actionText, or the default
            // connect string, and hides the subtitle only when it is null.
            when (service.connectionState) {
                ServiceConnectionState.CONNECTED -> {
                    viewHolder.actionText?.visibility = View.GONE
                    viewHolder.subtitle?.visibility = View.VISIBLE
                }
                else -> {
                    viewHolder.actionText?.let { actionText ->
                        actionText.text = item.actionText
                            ?: context.getString(R.string.item_service_tap_to_connect)
                        actionText.visibility = View.VISIBLE
                    }
                    if (item.subtitle == null) {
                        viewHolder.subtitle?.visibility = View.GONE
                    }
                }
            }
        }

        item.leftButtonText?.let { btnText ->
            viewHolder.leftButton?.let { btn ->
                btn.text = btnText
            }
        }

        val useExtendedSpace = item.extendedSpacerSizing

        setSpacerHeight(viewHolder.spacer, useExtendedSpace)
    }

    /**
     * This is final, so every subclass identifies rows by id alone; the casts throw
     * ClassCastException for items of any other type.
     */
    final override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldBasicItem = oldItem as BasicCardItem
        val newBasicItem = newItem as BasicCardItem

        return newBasicItem.id == oldBasicItem.id
    }

    override fun bindViewHolder(viewHolder: ObjectPresenter.ViewHolder, item: Any) {
        bindCard(item = item as BasicCardItem, viewHolder = viewHolder as BasicCardViewHolder)
    }

    override fun getItemClass(): Class<*> {
        return BasicCardItem::class.java
    }

    /**
     * Casts and forwards to the typed overload, which subclasses can override.
     */
    override fun recycle(viewHolder: ObjectPresenter.ViewHolder) {
        recycle(viewHolder as BasicCardViewHolder)
    }

    /**
     * Restores the baseline bindCard assumes: body and subtitle visible, action text GONE with the
     * default connect string, button container GONE, listeners detached and the spacer at normal
     * height. The badge ends INVISIBLE, but bindCard always sets it to GONE or VISIBLE.
     */
    open fun recycle(viewHolder: BasicCardViewHolder) {
        with(viewHolder) {
            itemCard.setOnClickListener(null)

            icon.setImageDrawable(null)

            icon.visibility = View.VISIBLE
            badge.setImageDrawable(null)
            title.text = null
            body?.text = null
            body?.visibility = View.VISIBLE
            subtitle?.text = null
            subtitle?.visibility = View.VISIBLE
            badge.visibility = View.INVISIBLE
            itemCard.isClickable = true
            leftButton?.setOnClickListener(null)
            rightButton?.setOnClickListener(null)
            buttonContainer?.visibility = View.GONE
            leftButton?.text = null
            rightButton?.text = null
            actionText?.visibility = View.GONE
            actionText?.text = context.getString(R.string.item_service_tap_to_connect)

            setSpacerHeight(spacer, extended = false)
        }
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): BasicCardViewHolder {
        return BasicCardViewHolder(inflateLayout(parent, viewType))
    }

    companion object {
        /**
         * The spacer must sit directly in a ConstraintLayout, or the cast throws. getDimension
         * returns pixels as a float and toInt truncates them, so 12.75 becomes 12. Assigning
         * layoutParams back makes the view lay out again at the new height.
         */
        fun setSpacerHeight(spacer: Space, extended: Boolean) {
            val resources = spacer.context.resources
            val layoutParams = spacer.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.height = resources.getDimension(
                if (extended) {
                    R.dimen.card_spacer_extended_height
                } else {
                    R.dimen.card_spacer_height
                }
            ).toInt()
            spacer.layoutParams = layoutParams
        }
    }
}
