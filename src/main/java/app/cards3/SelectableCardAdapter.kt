/*
 * Presents SelectableCardItem entries as tappable cards, built through the ViewObjectPresenter
 * base. createViewHolder picks a centered or standard layout, bindViewHolder sets the label,
 * selection colors and a tap handler, and recycle clears them again. A tap calls the shared
 * SelectionListener first and then restyles the card from item.selected, so selection state lives
 * on the item and applySelectionStyle only reads it.
 */
package app.cards3

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.dorlalin.R
import com.dorlalin.core.entity.form.SelectableCardItem
import presenter.ObjectPresenter.ViewHolder
import presenter.ViewObjectPresenter

class SelectableCardAdapter(val centered: Boolean, val selectionListener: SelectionListener) :
    ViewObjectPresenter(0) {

    override fun getItemClass(): Class<SelectableCardItem> = SelectableCardItem::class.java

    /**
     * The centered flag is fixed per adapter, so every card from one instance uses the same layout
     * and viewType is not consulted.
     */
    override fun createViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutId = if (centered) R.layout.item_selectable_card_center
        else R.layout.item_selectable_card
        return SelectableCardViewHolder(parent.inflateLayout(layoutId))
    }

    override fun bindViewHolder(holder: ViewHolder,
                                item: Any) {
        // A ClassCastException is thrown if an item or holder of another type reaches this
        // adapter.
        item as SelectableCardItem
        // Use a typed view holder
        val castedViewHolder = holder as SelectableCardViewHolder

        val label = item.label
        castedViewHolder.titleView.setText(label)

        // Update the selection style
        applySelectionStyle(item, castedViewHolder)

        // Update the click listener
        val listener = View.OnClickListener {
            // The listener runs before restyling, so the card only changes its look if the
            // listener has flipped item.selected by the time it returns.
            selectionListener.onSelectionChanged(item)
            applySelectionStyle(item, castedViewHolder)
        }
        castedViewHolder.backgroundView.setOnClickListener(listener)
    }

    /**
     * Detaching the listener and clearing the drawables and text keeps a reused holder from
     * reporting taps or showing the item it last displayed.
     */
    override fun recycle(holder: ViewHolder) {
        (holder as SelectableCardViewHolder).apply {
            backgroundView.let {
                it.setOnClickListener(null)
                it.background = null
            }
            imageView.setImageDrawable(null)
            titleView.text = null
        }
    }

    /**
     * Items with the same id count as the same row even when their selection differs;
     * areContentsEqual then compares them with equals.
     */
    override fun areItemsTheSame(oldItem: Any,
                                 newItem: Any): Boolean =
        (oldItem as SelectableCardItem).id == (newItem as SelectableCardItem).id

    override fun areContentsEqual(oldItem: Any,
                                  newItem: Any): Boolean =
        oldItem == newItem

    class SelectableCardViewHolder(view: View) : ViewHolder(view) {
        private val cardView: CardView = view.findViewById(R.id.card_view)
        val backgroundView: View = view.findViewById(R.id.background_view)
        val imageView: ImageView = view.findViewById(R.id.image_view)
        val titleView: TextView = view.findViewById(R.id.text_view)
    }

    companion object {

        /**
         * Applies the proper selection styling on the card view layer from the on the card item
         * layer.
         */
        fun applySelectionStyle(item: SelectableCardItem,
                                holder: SelectableCardViewHolder) {
            val context = holder.context

            // The flag picks each resource pair, e.g. true uses selectedLabelColor,
            // selectedBackgroundColor and selectedImageRes, with colors resolved through
            // ContextCompat.getColor.
            val selected = item.selected

            // Select the color to display for the background and label text
            val colorId = if (selected) item.selectedLabelColor else item.labelColor
            val bgColorId = if (selected) item.selectedBackgroundColor else item.backgroundColor
            val textView = holder.titleView
            textView.setTextColor(ContextCompat.getColor(context, colorId))
            holder.backgroundView.setBackgroundColor(ContextCompat.getColor(context, bgColorId))

            // Select the image to display as the icon
            @DrawableRes val imageRes = if (selected) item.selectedImageRes else item.imageRes
            holder.imageView.setImageResource(imageRes)
        }
    }

    interface SelectionListener {
        fun onSelectionChanged(item: SelectableCardItem)
    }
}
