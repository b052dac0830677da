/*
 * Renders a ButtonCardItem as one MaterialButton whose clicks go to an ActionClickListener holding
 * the button-card action, this adapter and the item. Rows match by id, and recycle detaches the
 * listener and clears text and icon before reuse.
 */
package app.cards3

import android.view.View
import android.view.ViewGroup
import com.google.android.material.button.MaterialButton
import chat.ActionClickListener
import com.dorlalin.R
import com.dorlalin.core.entity.item.ButtonCardItem
import com.dorlalin.core.entity.item.CardItem
import presenter.ObjectPresenter
import presenter.ViewObjectPresenter

internal class ButtonCardAdapter(val clickListener: CardItem.ClickListener<CardItem>?) :
    ViewObjectPresenter(R.layout.item_button_card) {

    internal class ButtonCardViewHolder(itemView: View) : ObjectPresenter.ViewHolder(itemView) {
        val button: MaterialButton = itemView.findViewById(R.id.button)
    }

    override fun bindViewHolder(viewHolder: ObjectPresenter.ViewHolder, item: Any) {
        viewHolder as ButtonCardViewHolder
        with(item as ButtonCardItem) {
            viewHolder.button.apply {
                // A non-null title takes precedence over titleRes; with neither, the text stays
                // null from recycle.
                if (item.title == null) {
                    if (item.titleRes != null) {
                        this.setText(item.titleRes)
                    }
                } else {
                    this.text = item.title
                }
                // Without an icon resource the icon stays null, as recycle cleared it.
                if (item.iconRes != null) {
                    this.setIconResource(item.iconRes)
                }
                this.setOnClickListener(ActionClickListener(ActionClickListener.ACTION_REQUEST_BUTTON_CARD_ITEM_CLICK, this@ButtonCardAdapter, item))
                // Set after setOnClickListener, which makes the view clickable; in the other order
                // a non-clickable item would become clickable again.
                this.isClickable = item.clickable
            }
        }
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (newItem as ButtonCardItem).id == (oldItem as ButtonCardItem).id
    }

    override fun recycle(viewHolder: ObjectPresenter.ViewHolder) {
        with(viewHolder as ButtonCardViewHolder) {
            button.setOnClickListener(null)
            button.text = null
            button.icon = null
        }
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): ButtonCardViewHolder {
        return ButtonCardViewHolder(inflateLayout(parent, viewType))
    }

    override fun getItemClass(): Class<ButtonCardItem> {
        return ButtonCardItem::class.java
    }
}
