/*
 * Shows a PageHeaderItem's title in a text view and sets its background from an optional colour
 * resource. Rows are matched by id. The holder records the view's inflated background so a header
 * without a colour can get it back after a coloured one used the same holder.
 */
package app.cards3

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dorlalin.R
import com.dorlalin.core.entity.item.PageHeaderItem
import presenter.ObjectPresenter
import presenter.ViewObjectPresenter

class PageHeaderAdapter : ViewObjectPresenter(R.layout.item_page_header) {

    override fun getItemClass(): Class<out PageHeaderItem> = PageHeaderItem::class.java

    override fun createViewHolder(parent: ViewGroup, viewType: Int): ObjectPresenter.ViewHolder {
        val view = inflateLayout(parent, viewType)
        return PageHeaderViewHolder(view)
    }

    override fun bindViewHolder(viewHolder: ObjectPresenter.ViewHolder, model: Any) {
        viewHolder as PageHeaderViewHolder
        model as PageHeaderItem

        viewHolder.titleView.apply {
            text = model.title
            // A null colour restores the background the view had when it was created.
            model.backgroundColor?.let { colorResource ->
                setBackgroundResource(colorResource)
            } ?: run { background = viewHolder.defaultBackground }
        }
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        oldItem as PageHeaderItem; newItem as PageHeaderItem
        return oldItem.id == newItem.id
    }

    /**
     * Recycling does nothing beyond the cast; the title and background are overwritten on the next
     * bind.
     */
    override fun recycle(viewHolder: ObjectPresenter.ViewHolder) {
        viewHolder as PageHeaderViewHolder
    }

    class PageHeaderViewHolder(view: View) : ObjectPresenter.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.page_header)
        /**
         * Read once at construction, before any bind, so it holds the layout's own background
         * rather than a colour set for an earlier item.
         */
        val defaultBackground = titleView.background
    }
}
