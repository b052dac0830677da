/*
 * Binds a section title model's text into a single TextView, treating two items as the same when
 * their titles match, and clears the text on unbind so a recycled holder shows nothing stale.
 */
package app.selnovel.items

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dorlalin.R
import com.dorlalin.core.entity.selnovel.SelnoVelTitleModel
import presenter.ObjectPresenter.ViewHolder
import presenter.ViewObjectPresenter

class TitleItemDelegate : ViewObjectPresenter(
    R.layout.item_privacy_checkup_section_title
) {
    override fun getItemClass(): Class<*> {
        return SelnoVelTitleModel::class.java
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return TitleViewHolder(inflateLayout(parent, viewType))
    }

    /**
     * Equal title text is the only identity check, so two sections with identical titles count as
     * the same item.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as SelnoVelTitleModel).title ==
            (newItem as SelnoVelTitleModel).title
    }

    override fun bind(viewHolder: ViewHolder, item: Any) {
        val vh = viewHolder as TitleViewHolder
        val model = item as SelnoVelTitleModel

        vh.titleView.text = model.title
    }

    override fun unbind(viewHolder: ViewHolder) {
        val vh = viewHolder as TitleViewHolder
        vh.titleView.text = ""
    }

    class TitleViewHolder(view: View) : ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.privacy_checkup_section_title)
    }
}
