package presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class ViewObjectPresenter: ObjectPresenter<Any, ObjectPresenter.ViewHolder> {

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
     * Subclasses release a holder under recycle, unbind or onViewRecycled; each passes on to the
     * next, so overriding one of them is enough.
     */
    override fun recycle(viewHolder: ObjectPresenter.ViewHolder) {
        unbind(viewHolder)
    }

    open fun unbind(viewHolder: ObjectPresenter.ViewHolder) = onViewRecycled(viewHolder)

    open fun onViewRecycled(viewHolder: ObjectPresenter.ViewHolder) {}

    /**
     * Subclasses bind under bind, bindItem, bindViewHolder or onBindViewHolder; each passes on to
     * the next, so overriding one of them is enough.
     */
    override fun bind(viewHolder: ObjectPresenter.ViewHolder, dataObject: Any) {
        bindItem(viewHolder, dataObject)
    }

    override fun bindItem(viewHolder: ObjectPresenter.ViewHolder, item: Any) = bindViewHolder(viewHolder, item)

    open fun bindViewHolder(viewHolder: ObjectPresenter.ViewHolder, item: Any) = onBindViewHolder(viewHolder, item)

    open fun onBindViewHolder(viewHolder: ObjectPresenter.ViewHolder, item: Any) {}

    override fun getItemClass(): Class<*> = getModelClass()

    /** Subclasses name their item class under getItemClass or getModelClass. */
    open fun getModelClass(): Class<*> = error("${javaClass.name} names no item class")

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return isItemSame(oldItem, newItem)
    }

    override fun isItemSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return areContentsEqual(oldItem, newItem)
    }

    /** A view presenter holds no composition. */
    override fun disposeComposition(viewHolder: ObjectPresenter.ViewHolder) {}

    /**
     * One presenter may return several layouts; the adapter makes a separate view type for each id
     * returned.
     */
    open fun getLayoutResId(o: Any): Int {
        return layoutResId
    }

    abstract fun createViewHolder(parent: ViewGroup, layoutId: Int): ObjectPresenter.ViewHolder

    override fun areContentsEqual(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

    companion object {

        /**
         * attachToRoot is false because RecyclerView attaches the view itself; parent still
         * supplies layout params.
         */
        fun inflateLayout(parent: ViewGroup, layoutRes: Int): View =
            LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)

        @JvmName("inflateInto")
        fun ViewGroup.inflateLayout(layoutRes: Int): View = inflateLayout(this, layoutRes)

    }
}
