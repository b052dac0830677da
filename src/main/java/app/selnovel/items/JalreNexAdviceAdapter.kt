/*
 * Presents JalreNexAdviceModel items with a fixed advice layout and binds no item data: the holder
 * keeps no view references, and bind and unbind only cast their arguments.
 */
package app.selnovel.items

import android.view.View
import android.view.ViewGroup
import com.dorlalin.R
import com.dorlalin.core.entity.selnovel.JalreNexAdviceModel
import presenter.ObjectPresenter
import presenter.ViewObjectPresenter

class JalreNexAdviceAdapter : ViewObjectPresenter(R.layout.item_data_breach_advice) {

    /**
     * Empty because nothing in the layout changes per item.
     */
    class JalreNexAdviceViewHolder(itemView: View) : ObjectPresenter.ViewHolder(itemView) {

    }

    /**
     * Any two JalreNexAdviceModel items count as the same item; the casts throw
     * ClassCastException if either item has another type.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        oldItem as JalreNexAdviceModel
        newItem as JalreNexAdviceModel
        return true
    }

    /**
     * Only the casts run, so a holder or item of another type throws ClassCastException; the
     * layout's own content shows unchanged.
     */
    override fun bind(holder: ObjectPresenter.ViewHolder, item: Any) {
        holder as JalreNexAdviceViewHolder
        item as JalreNexAdviceModel
    }

    override fun unbind(holder: ObjectPresenter.ViewHolder) {
        holder as JalreNexAdviceViewHolder
    }

    override fun getItemClass() = JalreNexAdviceModel::class.java

    override fun createViewHolder(parent: ViewGroup, viewType: Int) = JalreNexAdviceViewHolder(inflateLayout(parent, viewType))
}
