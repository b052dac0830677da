/*
 * A RecyclerView adapter that shows mixed objects by delegating to presenters looked up by item
 * class. submitList copies the list into an AsyncListDiffer, whose callback asks the item's
 * presenter for identity and content checks. getItemViewType derives a view type and records in
 * the shared set which class and layout it stands for. onCreateViewHolder reads those entries
 * back, so the type must have been produced first, which RecyclerView does. On bind, the holder
 * records its presenter, and on recycle it releases it.
 */
package presenter

import android.view.ViewGroup
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

class ObjectPresenterAdapter(val presenterSet: ObjectPresenterSet = ObjectPresenterSet()) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val asyncListDiffer = AsyncListDiffer(
        AdapterListUpdateCallback(this),
        AsyncDifferConfig.Builder(object: DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                // Items of different classes are never treated as the same. This also keeps a
                // presenter's casts from receiving a foreign type.
                if (oldItem::class != newItem::class) {
                    return false
                }
                return presenterSet.getPresenter(oldItem).areItemsTheSame(oldItem, newItem)
            }

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                // No class check is needed here, because DiffUtil only compares contents after
                // areItemsTheSame has returned true.
                return presenterSet.getPresenter(oldItem).areContentsTheSame(oldItem, newItem)
            }
        }).build())

    fun registerPresenter(presenter: ObjectPresenter<*, *>) {
        presenterSet.presenters[presenter.getItemClass()] = presenter
    }

    fun submitList(list: List<Any>) {
        // Copying the list means later changes to the caller's list do not affect what the differ
        // compares.
        asyncListDiffer.submitList(list.toList(), null)
    }

    override fun getItemCount() = asyncListDiffer.currentList.size

    @Suppress("UNCHECKED_CAST")
    override fun getItemViewType(position: Int): Int {
        val item = asyncListDiffer.currentList[position]
        val presenter = presenterSet.getPresenter(item)
        // For Compose presenters this value is a hash product, not a resource. onCreateViewHolder
        // reads layoutIds only for view presenters.
        val layoutId = when (presenter) {
            is ViewObjectPresenter -> presenter.getLayoutResId(item)
            is ComposeObjectPresenter<*, *> -> 31 * presenter.hashCode() * presenter.getItemClass().hashCode()
            else -> throw RuntimeException("Error! An ObjectPresenter was used that wasn't a View or Compose ObjectPresenter!")
        }
        // View presenters get one view type per layout, Compose presenters one per presenter
        val viewType = when (presenter) {
            is ViewObjectPresenter -> 31 * presenter.hashCode() + layoutId.hashCode()
            else -> 31 * presenter.hashCode()
        }
        // For example, a view presenter with hash 10 and layout 5 gets view type 31*10+5 = 315.
        presenterSet.layoutIds[viewType] = layoutId
        presenterSet.viewTypes[viewType] = presenter.getItemClass()
        return viewType
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as ObjectPresenter.ViewHolder).let {
            // The presenter is null if the holder was never bound, so the recycle call is skipped.
            it.presenter?.recycle(it)
            it.presenter = null
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, dataObjectViewType: Int): RecyclerView.ViewHolder {
        val presenter = presenterSet.let {
            // The view type is mapped to its recorded class, and that class is mapped to the
            // presenter registered under it.
            val viewType = presenterSet.viewTypes[dataObjectViewType]
            presenterSet.presenters[viewType] ?: error("No ObjectPresenter found in ObjectPresenterSet for dataObjectViewType: $dataObjectViewType")
        }
        return when (presenter) {
            is ViewObjectPresenter -> {
                val layoutId = presenterSet.layoutIds[dataObjectViewType] ?: error("Could not locate Layout Resource Id for dataObjectViewType $dataObjectViewType")
                presenter.createViewHolder(parent, layoutId)
            }
            is ComposeObjectPresenter<*, *> -> presenter.createViewHolder(parent.context)
            else -> throw RuntimeException("Error! An ObjectPresenter was used that wasn't a View or Compose ObjectPresenter!")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ObjectPresenter.ViewHolder).apply {
            val presenter = presenterSet.getPresenter(asyncListDiffer.currentList[position])
            this.presenter = presenter
            // Releasing the holder first clears what it showed before. For Compose, this disposes
            // the old composition before the new binding.
            presenter.recycle(this)
            presenter.bind(this, asyncListDiffer.currentList[position])
        }
    }

    companion object
}
