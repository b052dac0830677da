/*
 * Shows a SummaryItem as an icon and text inside a card, in one of two layouts chosen by centered
 * for the whole adapter. Identity and content checks both use the items' equals, so any change to
 * an item counts as a different row rather than a content update.
 */
package app.cards3

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.dorlalin.R
import com.dorlalin.core.entity.item.SummaryItem
import presenter.ObjectPresenter
import presenter.ViewObjectPresenter

/**
 * createViewHolder here uses neither viewType nor the 0 given to ViewObjectPresenter; it picks its
 * layout from centered.
 */
internal class SummaryCardAdapter(private val centered: Boolean) : ViewObjectPresenter(0) {

    override fun bindViewHolder(viewHolder: ObjectPresenter.ViewHolder, item: Any) {
        val vh = viewHolder as SummaryCardViewHolder
        val summaryItem = (item as SummaryItem)
        // Text and icon are set on every bind, so the values cleared by recycle never show.
        summaryItem.text.let { vh.textView.text = it }
        summaryItem.icon.let { vh.imageView.setImageResource(it) }
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as SummaryItem) == (newItem as SummaryItem)
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as SummaryItem) == (newItem as SummaryItem)
    }

    /**
     * Clears the background view's listener and drawable as well as the image and text, leaving
     * the holder blank for the next bind.
     */
    override fun recycle(viewHolder: ObjectPresenter.ViewHolder) {
        (viewHolder as SummaryCardViewHolder).apply {
            this.backgroundView.apply {
                this.setOnClickListener(null)
                this.background = null
            }
            this.imageView.setImageDrawable(null)
            this.textView.text = null
        }
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): SummaryCardViewHolder {
        return SummaryCardViewHolder(
            inflateLayout(
                parent,
                if (!centered) {
                    R.layout.item_summary_card
                } else {
                    R.layout.item_summary_card_center
                }
            ))
    }

    override fun getItemClass(): Class<SummaryItem> {
        return SummaryItem::class.java
    }

    class SummaryCardViewHolder internal constructor(view: View) : ObjectPresenter.ViewHolder(view) {
        val cardView: CardView = view.findViewById(R.id.card_view)
        val backgroundView: View = view.findViewById(R.id.background_view)
        val imageView: ImageView = view.findViewById(R.id.image_view)
        val textView: TextView = view.findViewById(R.id.text_view)
    }
}
