/*
 * Binds CheckupToggleHeaderItem models to a header row from one fixed layout, with a title and an
 * optional badge image. bindItem shows the badge only when the model carries a resource id.
 * recycle clears both views before the holder is reused.
 */
package app.cards3

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.dorlalin.R
import com.dorlalin.core.entity.checkup.CheckupToggleHeaderItem
import presenter.ObjectPresenter.ViewHolder
import presenter.ViewObjectPresenter

class CheckupToggleHeaderDelegate : ViewObjectPresenter(R.layout.item_checkup_service_option_header) {
    override fun getItemClass(): Class<CheckupToggleHeaderItem> = CheckupToggleHeaderItem::class.java

    override fun bindItem(holder: ViewHolder, model: Any) {
        holder as CheckupToggleHeaderViewHolder
        model as CheckupToggleHeaderItem
        val title = model.title
        val badgeRsrc = model.badgeRsrc

        holder.titleView.text = title

        // A null badgeRsrc collapses the badge with GONE, so the title can take its space. A
        // non-null id is loaded and shown.
        holder.badgeView.run {
            if (badgeRsrc != null) {
                setImageResource(badgeRsrc)
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }

    /**
     * Sameness is by id alone, and no content comparison is overridden here.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = (newItem as CheckupToggleHeaderItem).id == (oldItem as CheckupToggleHeaderItem).id

    override fun recycle(holder: ViewHolder) {
        holder as CheckupToggleHeaderViewHolder
        holder.badgeView.run {
            setImageDrawable(null)
            // Recycled badges are INVISIBLE rather than GONE, so they keep their space until
            // bindItem sets visibility again.
            visibility = View.INVISIBLE
        }
        holder.titleView.text = null
    }

    override fun createViewHolder(parent: ViewGroup, layoutResId: Int): ViewHolder = CheckupToggleHeaderViewHolder(inflateLayout(parent, layoutResId))

    class CheckupToggleHeaderViewHolder(itemView: View) : ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.title)
        val badgeView: ImageView = itemView.findViewById(R.id.badge)
    }
}
