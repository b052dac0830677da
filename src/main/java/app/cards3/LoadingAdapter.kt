/*
 * Shows a LoadingItem's title in a single text view inside a presenter-driven list. Rows are
 * matched by id, and recycling clears the text so a reused holder starts empty.
 */
package app.cards3

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dorlalin.R
import com.dorlalin.core.entity.item.LoadingItem
import presenter.ObjectPresenter
import presenter.ViewObjectPresenter

class LoadingAdapter : ViewObjectPresenter(R.layout.item_loading) {

    override fun getItemClass(): Class<out LoadingItem> = LoadingItem::class.java

    override fun createViewHolder(parent: ViewGroup, viewType: Int): ObjectPresenter.ViewHolder {
        val view = inflateLayout(parent, viewType)
        return LoadingViewHolder(view)
    }

    override fun bindViewHolder(viewHolder: ObjectPresenter.ViewHolder, model: Any) {
        viewHolder as LoadingViewHolder
        model as LoadingItem

        viewHolder.titleView.text = model.title
    }

    /**
     * Only ids are compared, so a loading row with a new title keeps its place in the list.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        oldItem as LoadingItem; newItem as LoadingItem
        return oldItem.id == newItem.id
    }

    /**
     * Clearing the title keeps a reused holder from briefly showing the previous item's text
     * before its next bind.
     */
    override fun recycle(viewHolder: ObjectPresenter.ViewHolder) {
        viewHolder as LoadingViewHolder
        viewHolder.titleView.text = null
    }

    class LoadingViewHolder(view: View) : ObjectPresenter.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.text_view)
    }
}
