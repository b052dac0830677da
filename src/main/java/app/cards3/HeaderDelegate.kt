/*
 * Binds HeaderItem models to a header row from one layout, with a title and two subtitle slots,
 * upper and lower. Each text can come as a literal string or a string resource, and the literal
 * wins when both are set. Only one subtitle slot shows at a time, picked by useLowerSubtitle. The
 * background is set from the model on every bind.
 */
package app.cards3

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dorlalin.R
import com.dorlalin.core.entity.item.HeaderItem
import presenter.ObjectPresenter.ViewHolder
import presenter.ViewObjectPresenter

class HeaderDelegate : ViewObjectPresenter(R.layout.item_header) {
    override fun getItemClass(): Class<HeaderItem> = HeaderItem::class.java

    override fun bindItem(holder: ViewHolder, model: Any) {
        val viewHolder = holder as HeaderViewHolder
        model as HeaderItem
        val titleRes = model.titleRes
        val title = model.title
        val subtitleRes = model.subtitleRes
        val subtitle = model.subtitle

        // With neither title nor titleRes, the title view keeps whatever text it already has.
        if (title != null) {
            viewHolder.titleView.text = model.title
        } else if (titleRes != null) {
            viewHolder.titleView.setText(titleRes)
        }

        // Either subtitle source turns a subtitle on. For example, subtitleRes alone with
        // useLowerSubtitle true shows the resource text in the lower view and hides the upper one.
        if (subtitle != null || subtitleRes != null) {
            if (model.useLowerSubtitle) {
                viewHolder.upperSubtitleView.visibility = View.GONE
                viewHolder.lowerSubtitleView.visibility = View.VISIBLE
                if (model.subtitle != null) {
                    viewHolder.lowerSubtitleView.text = model.subtitle
                } else if (subtitleRes != null) {
                    viewHolder.lowerSubtitleView.setText(subtitleRes)
                }
            } else {
                viewHolder.upperSubtitleView.visibility = View.VISIBLE
                viewHolder.lowerSubtitleView.visibility = View.GONE
                if (model.subtitle != null) {
                    viewHolder.upperSubtitleView.text = model.subtitle
                } else if (subtitleRes != null) {
                    viewHolder.upperSubtitleView.setText(subtitleRes)
                }
            }
        } else {
            // With no subtitle at all, both slots are collapsed.
            viewHolder.upperSubtitleView.visibility = View.GONE
            viewHolder.lowerSubtitleView.visibility = View.GONE
        }

        // backgroundColorRes is passed to setBackgroundResource as a resource id, and recycle does
        // not reset it.
        viewHolder.itemView.setBackgroundResource(model.backgroundColorRes)
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = (newItem as HeaderItem).id == (oldItem as HeaderItem).id

    /**
     * Clears all three texts and leaves the title and lower subtitle visible with the upper one
     * gone. bindItem sets both subtitle visibilities again on every bind.
     */
    override fun recycle(holder: ViewHolder) {
        val viewHolder = holder as HeaderViewHolder
        viewHolder.titleView.run {
            text = null
            visibility = View.VISIBLE
        }
        viewHolder.upperSubtitleView.run {
            text = null
            visibility = View.GONE
        }
        viewHolder.lowerSubtitleView.run {
            text = null
            visibility = View.VISIBLE
        }
    }

    override fun createViewHolder(parent: ViewGroup, layoutResId: Int): ViewHolder = HeaderViewHolder(inflateLayout(parent, layoutResId))

    class HeaderViewHolder(itemView: View) : ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.title)
        val upperSubtitleView: TextView = itemView.findViewById(R.id.upperSubtitle)
        val lowerSubtitleView: TextView = itemView.findViewById(R.id.lowerSubtitle)
    }
}
