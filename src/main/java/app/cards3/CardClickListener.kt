package app.cards3

import android.view.View
import com.dorlalin.core.entity.item.BasicCardItem

/**
 * Reads clickListener from the adapter at click time, so a click is silently ignored while it is
 * null.
 */
class CardClickListener
constructor(
    private val holder: BasicCardAdapter,
    private val item: BasicCardItem,
    private val clickType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Type 0 reports a click on the card, any other type a click on its left button
        when (clickType) {
            0 -> holder.clickListener?.onCardItemClicked(item)
            else -> holder.clickListener?.onCardLeftButtonClicked(item)
        }
    }
}
