/*
 * Draws a card whose body is a nested vertical list of text rows, one per BasicTextItem in a
 * ListCardItem. The base card presenter binds the shared card parts, then this class attaches a
 * child RecyclerView adapter for the rows. Child adapters are cached per card item and rebuilt
 * only when the row count changes. All nested lists share one view pool, and a click on any row
 * reports the whole card.
 */
package app.cards3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorlalin.R
import com.dorlalin.core.entity.item.BasicCardItem
import com.dorlalin.core.entity.item.BasicTextItem
import com.dorlalin.core.entity.item.CardItem
import com.dorlalin.core.entity.item.ListCardItem
import presenter.ObjectPresenter

class ListCardAdapter(
    private val clickListener2: CardItem.ClickListener<CardItem>?
) : BasicCardAdapter(clickListener2, R.layout.item_list_card) {

    /**
     * Shared by every nested list this presenter creates, so row views from one card can be reused
     * in another.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()
    /**
     * Keyed by the card item itself, so lookups follow ListCardItem's equality; an equal item
     * bound again reuses the same child adapter.
     */
    private val adapterCache = mutableMapOf<ListCardItem, CardTextAdapter>()

    override fun getItemClass(): Class<out ListCardItem> = ListCardItem::class.java

    override fun bindViewHolder(viewHolder: ObjectPresenter.ViewHolder, model: Any) =
        bindCard(model as BasicCardItem, viewHolder as BasicCardViewHolder)

    override fun bindCard(
        model: BasicCardItem,
        viewHolder: BasicCardViewHolder
    ) {
        super.bindCard(model, viewHolder)
        model as ListCardItem

        var childAdapter = adapterCache[model]

        // A cached adapter is reused unless its row count differs: one built for 3 rows is
        // replaced when the model now has 4, while a change of text alone with the same count
        // keeps it.
        if (childAdapter == null || childAdapter.itemCount != model.textItems.size) {
            childAdapter = CardTextAdapter(model.textItems, model, clickListener2)
            adapterCache[model] = childAdapter
        }

        viewHolder as ListCardViewHolder
        // Setting the adapter happens after the cast, so a holder from another layout fails here
        // rather than showing wrong rows.
        viewHolder.recyclerView.adapter = childAdapter
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): BasicCardViewHolder {
        val viewHolder = ListCardViewHolder(inflateLayout(parent, viewType))
        val childLayoutManager = LinearLayoutManager(
            parent.context
        )

        viewHolder.recyclerView.layoutManager = childLayoutManager
        // The layout manager and shared pool are set once per holder at creation, not on each
        // bind.
        viewHolder.recyclerView.setRecycledViewPool(recycledViewPool)

        return viewHolder
    }

    override fun recycle(viewHolder: BasicCardViewHolder) {
        super.recycle(viewHolder)

        viewHolder as ListCardViewHolder
        // Detaching the adapter lets the cached child adapter be attached to another holder
        // without this one still observing it.
        viewHolder.recyclerView.adapter = null
    }

    class ListCardViewHolder(view: View) : BasicCardViewHolder(view) {
        val recyclerView: RecyclerView = view.findViewById(R.id.list)
    }

    class CardTextAdapter(
        private val data: List<BasicTextItem>,
        val listCardItem: ListCardItem,
        val clickListener: CardItem.ClickListener<CardItem>?
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            RecyclerView.ViewHolder {
            val itemView = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_list_basic, parent, false)

            return TextItemViewHolder(itemView)
        }

        /**
         * Every row gets the card-spacer margin below its body except the last, so with 3 rows
         * positions 0 and 1 get the spacer and position 2 gets 0.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder as TextItemViewHolder
            val context = holder.itemView.context
            val resources = context.resources

            val item = data[position]

            holder.subtitleView.text = item.subtitle
            holder.bodyView.text = item.body

            val marginParams = holder.bodyView.layoutParams as LinearLayout.LayoutParams
            val bottomMargin = if (position == itemCount - 1) {
                0
            } else {
                resources.getDimension(R.dimen.card_spacer_height).toInt()
            }

            marginParams.bottomMargin = bottomMargin
            holder.bodyView.layoutParams = marginParams

            // A row click passes the parent ListCardItem, not the row's BasicTextItem, so all rows
            // of a card report the same item; a null listener makes clicks do nothing.
            holder.itemView.setOnClickListener {
                clickListener?.onCardItemClicked(listCardItem)
            }
        }

        override fun getItemCount(): Int = data.size

        /**
         * Clears text and the click handler so a pooled row, possibly reused by another card,
         * carries nothing from its previous bind.
         */
        override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
            holder as TextItemViewHolder

            holder.subtitleView.text = null
            holder.bodyView.text = null
            holder.itemView.setOnClickListener(null)
        }

        class TextItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val subtitleView: TextView = view.findViewById(R.id.subtitle)
            val bodyView: TextView = view.findViewById(R.id.body)
        }
    }
}
