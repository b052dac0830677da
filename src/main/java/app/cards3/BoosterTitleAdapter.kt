/*
 * Binds a BoosterTitleItem to a title, an optional subtitle and an optional icon. Each bind sets
 * subtitle and icon visibility explicitly, and recycle clears texts and the image so a reused
 * holder shows nothing of its previous item.
 */
package app.cards3

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.dorlalin.R
import com.dorlalin.core.entity.item.BoosterTitleItem
import presenter.ObjectPresenter
import presenter.ViewObjectPresenter

internal class BoosterTitleAdapter : ViewObjectPresenter(R.layout.item_booster_title) {

    override fun bindViewHolder(viewHolder: ObjectPresenter.ViewHolder, item: Any) {
        viewHolder as BoosterTitleViewHolder
        with(item as BoosterTitleItem) {
            // A non-blank title takes precedence over titleRes. For example, a title of "  " with
            // titleRes set shows the resource. With neither, the title keeps the null text left by
            // recycle.
            @Suppress("IfThenToElvis")
            if (!title.isNullOrBlank()) {
                viewHolder.title.text = title
            } else if (titleRes != null) {
                viewHolder.title.setText(titleRes)
            }

            if (subtitle == null) {
                viewHolder.subtitle.visibility = View.GONE
            } else {
                viewHolder.subtitle.setText(subtitle)
                viewHolder.subtitle.visibility = View.VISIBLE
            }

            if (iconRes == null) {
                viewHolder.icon.visibility = View.GONE
            } else {
                viewHolder.icon.setImageResource(iconRes)
                viewHolder.icon.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Identity follows the old item: if it has a title, the titles are compared, otherwise the
     * titleRes values are, so two items with null titles and equal titleRes match.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        oldItem as BoosterTitleItem
        newItem as BoosterTitleItem
        return if (oldItem.title != null) {
            oldItem.title == newItem.title
        } else {
            newItem.titleRes == oldItem.titleRes
        }
    }

    override fun recycle(viewHolder: ObjectPresenter.ViewHolder) {
        with(viewHolder as BoosterTitleViewHolder) {
            title.text = null
            title.visibility = View.VISIBLE

            subtitle.text = null
            // GONE agrees with what bind sets for a null subtitle, and bind sets visibility in
            // both cases anyway.
            subtitle.visibility = View.GONE

            icon.setImageDrawable(null)
            icon.visibility = View.VISIBLE
        }
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): BoosterTitleViewHolder {
        return BoosterTitleViewHolder(inflateLayout(parent, viewType))
    }

    override fun getItemClass(): Class<BoosterTitleItem> {
        return BoosterTitleItem::class.java
    }

    internal class BoosterTitleViewHolder(itemView: View) : ObjectPresenter.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)
        val subtitle: TextView = itemView.findViewById(R.id.subtitle)
        val icon: ImageView = itemView.findViewById(R.id.icon)
    }
}
