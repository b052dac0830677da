/*
 * Defines the contract that the adapter drives. Untyped entry points take Any, and implementations
 * forward them to typed counterparts. getItemClass is the key under which a presenter is
 * registered.
 */
package presenter

import android.content.Context
import android.content.res.Resources
import android.view.View
import androidx.recyclerview.widget.RecyclerView

interface ObjectPresenter<T: Any, V: ObjectPresenter.ViewHolder> {

    fun getItemClass(): Class<*>

    fun recycle(viewHolder: ObjectPresenter.ViewHolder)

    fun bind(viewHolder: ObjectPresenter.ViewHolder, dataObject: Any)

    fun bindItem(viewHolder: V, item: T)

    fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean

    fun isItemSame(oldItem: T, newItem: T): Boolean

    fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean

    fun areContentsEqual(oldItem: T, newItem: T): Boolean

    fun disposeComposition(viewHolder: V)

    open class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // The adapter sets this on bind and clears it on recycle.
        var presenter: ObjectPresenter<*, *>? = null

        val context: Context
            get() = itemView.context
        val resources: Resources
            get() = itemView.resources
    }
}
