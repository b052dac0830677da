/*
 * Shows one image resource per BoosterImageItem; binding only sets the image, and two items count
 * as the same row when their imageRes values match.
 */
package app.cards3

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.dorlalin.R
import com.dorlalin.core.entity.item.BoosterImageItem
import presenter.ObjectPresenter
import presenter.ViewObjectPresenter

internal class BoosterImageAdapter : ViewObjectPresenter(R.layout.item_booster_image) {

    override fun bindViewHolder(viewHolder: ObjectPresenter.ViewHolder, item: Any) {
        viewHolder as BoosterImageViewHolder
        with(item as BoosterImageItem) {
            viewHolder.image.setImageResource(imageRes)
        }
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        oldItem as BoosterImageItem
        newItem as BoosterImageItem
        return oldItem.imageRes == newItem.imageRes
    }

    /**
     * Nothing is reset because the next bind always replaces the image; the cast still throws
     * ClassCastException for a holder of another type.
     */
    override fun recycle(viewHolder: ObjectPresenter.ViewHolder) {
        viewHolder as BoosterImageViewHolder
        //no-op
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): BoosterImageViewHolder {
        return BoosterImageViewHolder(inflateLayout(parent, viewType))
    }

    override fun getItemClass(): Class<BoosterImageItem> {
        return BoosterImageItem::class.java
    }

    internal class BoosterImageViewHolder(itemView: View) : ObjectPresenter.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.image)
    }
}
