/*
 * Connects typed Compose presenters to the untyped ObjectPresenter calls. Each final override
 * casts its Any arguments to T or V and forwards them to bindItem, isItemSame or equality.
 * Recycling disposes the holder's composition, and each holder also disposes it when its view tree
 * lifecycle is destroyed.
 */
package presenter

import android.content.Context
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

abstract class ComposeObjectPresenter<T: Any, V: ComposeObjectPresenter.ComposeViewHolder> :
    ObjectPresenter<T, V> {

    final override fun recycle(viewHolder: ObjectPresenter.ViewHolder) {
        disposeComposition(viewHolder as V)
    }

    final override fun bind(viewHolder: ObjectPresenter.ViewHolder, dataObject: Any) {
        bindItem(viewHolder as V, dataObject as T)
    }

    final override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return isItemSame(oldItem as T, newItem as T)
    }

    /**
     * Uses Kotlin ==, so T needs a meaningful equals for diffing to detect unchanged content.
     */
    final override fun areContentsEqual(oldItem: T, newItem: T): Boolean {
        return oldItem == newItem
    }

    final override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return areContentsEqual(oldItem as T, newItem as T)
    }

    abstract fun createViewHolder(context: Context): V

    final override fun disposeComposition(viewHolder: V) {
        viewHolder.composeView.disposeComposition()
    }

    open class ComposeViewHolder(val composeView: ComposeView) : ObjectPresenter.ViewHolder(composeView) {
        init {
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }
    }
}
