/*
 * Binds a CarbonItem by wiring the info button to a ViewClickListener built from this adapter and
 * the constant 7; none of the item's fields reach the views. Rows match by id, and recycle removes
 * the listener so a reused holder keeps no old one.
 */
package app.cards3

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.archive4.ViewClickListener
import com.dorlalin.R
import com.dorlalin.core.entity.carbon.CarbonItem
import presenter.ObjectPresenter
import presenter.ViewObjectPresenter

internal class CarbonCardAdapter(
    val onInfoClicked: () -> Unit
) : ViewObjectPresenter(R.layout.item_carbon) {

    override fun getItemClass(): Class<*> {
        return CarbonItem::class.java
    }

    override fun bindViewHolder(viewHolder: ObjectPresenter.ViewHolder, item: Any) {
        viewHolder as CarbonCardViewHolder
        with(item as CarbonItem) {
            viewHolder.infoButton.setOnClickListener(ViewClickListener(this@CarbonCardAdapter, 7))
        }
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as CarbonItem).id == (newItem as CarbonItem).id
    }

    override fun recycle(viewHolder: ObjectPresenter.ViewHolder) {
        with(viewHolder as CarbonCardViewHolder) {
            // This pairs with bind, which sets a new listener on every bind.
            infoButton.setOnClickListener(null)
        }
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): CarbonCardViewHolder {
        return CarbonCardViewHolder(inflateLayout(parent, viewType))
    }

    internal class CarbonCardViewHolder(itemView: View) : ObjectPresenter.ViewHolder(itemView) {
        val infoButton: ImageView = itemView.findViewById(R.id.info_button)
    }
}
