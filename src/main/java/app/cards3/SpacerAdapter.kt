/*
 * Presents SpacerItem entries as vertical gaps with optional top and bottom border lines.
 * bindViewHolder applies the item's background color, height and border visibility, converting
 * dimension resources to whole pixels. recycle restores a blank spacer at card_spacer_height with
 * both borders hidden. Every view it sizes must sit in a LinearLayout, since its layout params are
 * cast to LinearLayout.LayoutParams.
 */
package app.cards3

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import com.dorlalin.R
import com.dorlalin.core.entity.item.SpacerItem
import presenter.ObjectPresenter.ViewHolder
import presenter.ViewObjectPresenter

class SpacerAdapter : ViewObjectPresenter(R.layout.item_spacer) {

    override fun getItemClass(): Class<SpacerItem> = SpacerItem::class.java

    /**
     * The view type value is used directly as the layout resource id to inflate.
     */
    override fun createViewHolder(parent: ViewGroup, @LayoutRes viewType: Int): ViewHolder {
        return SpacerViewHolder(parent.inflateLayout(viewType))
    }

    override fun bindViewHolder(holder: ViewHolder, item: Any) {
        item as SpacerItem
        // Use a typed view holder
        val castedViewHolder = holder as SpacerViewHolder

        // Update the background
        @ColorRes val bgColor = item.backgroundColor
        val spacer = castedViewHolder.spacerView
        // A null background color leaves the background unchanged, which after recycle means no
        // background.
        bgColor?.let { spacer.setBackgroundResource(it) }

        // Update the height
        val resources = spacer.context.resources
        spacer.layoutParams = (spacer.layoutParams as LinearLayout.LayoutParams).apply {
            // getDimension returns pixels as a float and toInt truncates, e.g. 12.75px gives a
            // height of 12.
            height = resources.getDimension(item.height).toInt()
        }

        // Update the top border
        item.showTopBorder.let {
            castedViewHolder.topBorderView.run {
                // A border shows when its own flag or showBorders is true, and only a visible
                // border gets borderHeight applied; a hidden one keeps whatever height it had.
                visibility = if (it || item.showBorders) View.VISIBLE else View.GONE
                if (visibility == View.VISIBLE) {
                    layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                        height = resources.getDimension(item.borderHeight).toInt()
                    }
                }
            }
        }

        // Update the bottom border
        item.showBottomBorder.let {
            castedViewHolder.bottomBorderView.run {
                visibility = if (it || item.showBorders) View.VISIBLE else View.GONE
                if (visibility == View.VISIBLE) {
                    layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                        height = resources.getDimension(item.borderHeight).toInt()
                    }
                }
            }
        }
    }

    /**
     * Hiding both borders here means a border only reappears when the next bound item asks for it.
     */
    override fun recycle(holder: ViewHolder) {
        (holder as SpacerViewHolder).apply {
            spacerView.let {
                it.background = null

                val resources = it.context.resources
                it.layoutParams = (it.layoutParams as LinearLayout.LayoutParams).apply {
                    height = resources.getDimension(R.dimen.card_spacer_height).toInt()
                }
            }
            topBorderView.visibility = View.GONE
            bottomBorderView.visibility = View.GONE
        }
    }

    override fun areItemsTheSame(oldItem: Any,
                                 newItem: Any): Boolean =
        (oldItem as SpacerItem).id == (newItem as SpacerItem).id

    class SpacerViewHolder(view: View) : ViewHolder(view) {
        val spacerView: View = view.findViewById(R.id.spacer)
        val topBorderView: View = view.findViewById(R.id.top_border)
        val bottomBorderView: View = view.findViewById(R.id.bottom_border)
    }
}
