package presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class ViewObjectPresenter<T: Any, V: ObjectPresenter.ViewHolder>: ObjectPresenter<T, V> {

    val layoutResId: Int

    /**
     * layoutResId stays 0 here, so subclasses using this constructor must override getLayoutResId,
     * or 0 reaches createViewHolder.
     */
    constructor() {
        layoutResId=0
    }

    constructor(layoutResId: Int) : super() {
        this.layoutResId = layoutResId
    }

    /**
     * Subclasses supply disposeComposition; there is no default here.
     */
    final override fun recycle(viewHolder: ObjectPresenter.ViewHolder) {
        disposeComposition(viewHolder as V)
    }

    final override fun bind(viewHolder: ObjectPresenter.ViewHolder, dataObject: Any) {
        bindItem(viewHolder as V, dataObject as T)
    }

    final override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return isItemSame(oldItem as T, newItem as T)
    }

    final override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return areContentsEqual(oldItem as T, newItem as T)
    }

    /**
     * One presenter may return several layouts; the adapter makes a separate view type for each id
     * returned.
     */
    open fun getLayoutResId(o: T): Int {
        return layoutResId
    }

    abstract fun createViewHolder(parent: ViewGroup, layoutId: Int): V

    override fun areContentsEqual(oldItem: T, newItem: T): Boolean {
        return oldItem == newItem
    }

    companion object {

        /**
         * attachToRoot is false because RecyclerView attaches the view itself; parent still
         * supplies layout params.
         */
        fun inflateLayout(parent: ViewGroup, layoutRes: Int): View =
            LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)

    }
}
