/*
 * Shows a card whose nested RecyclerView lays out the apps of a ServicesAppsWrapperModel as tiles.
 * Each bind builds a new layout manager and a new ObjectPresenterAdapter that holds a single
 * ProtectAppsAdapter. It then submits the wrapper's app list to that adapter. The grid's column
 * count comes from the container width passed in at construction.
 */
package app.services

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di3.ServiceManager
import com.dorlalin.R
import com.dorlalin.core.entity.home.ServicesAppsWrapperModel
import com.dorlalin.ui.protect.ServicesFragment
import presenter.ObjectPresenter
import presenter.ObjectPresenterAdapter
import presenter.ViewObjectPresenter
import kotlin.math.max

/**
 * Wrapper Adapter for a component that can show many apps,
 * either in a grid or a horizontal scrolling list.
 *
 * This adapter simply takes an [ServicesAppsWrapperModel] and
 * submits its apps list to another [ObjectPresenterAdapter] with a single presenter:
 * [ProtectAppsAdapter]
 */
class ServicesAppsAdapter(

        listener: ServicesFragment,
        private val serviceManager: ServiceManager,
        private val containerWidth: Int

) : ViewObjectPresenter(R.layout.item_cardview_apps_monitoring) {

    /**
     * The fragment is stored under the ProtectAppListener interface, which is the only role it
     * plays in this class.
     */
    private val listener: ProtectAppsAdapter.ProtectAppListener = listener

    /** Always shown as a grid */
    private val useGrid = true

    // FIELDS

    private val modelClass = ServicesAppsWrapperModel::class.java

    // IMPLEMENTED METHODS

    override fun getModelClass(): Class<*> {
        return this.modelClass
    }

    /**
     * There is nothing to reset, because each bind replaces the nested layout manager and adapter.
     */
    override fun onViewRecycled(viewHolder: ObjectPresenter.ViewHolder) {
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldWrapper = oldItem as ServicesAppsWrapperModel
        val updatedWrapper = newItem as ServicesAppsWrapperModel
        // Any two wrappers count as the same item, so a new wrapper is treated as an update of the
        // existing card rather than a replacement.
        return true
    }

    override fun onBindViewHolder(viewHolder: ObjectPresenter.ViewHolder, item: Any) {

        val bubblesViewHolder = viewHolder as BubblesViewHolder
        val wrapperModel = item as ServicesAppsWrapperModel

        val context: Context
        val recyclerLayoutManager: LinearLayoutManager

        if (this.useGrid) {
            context = bubblesViewHolder.context
            val margin = bubblesViewHolder.resources.getDimensionPixelSize(R.dimen.red_margin)
            val bubbleWidth = bubblesViewHolder.resources.getDimensionPixelSize(R.dimen.service_bubble_width)
            val availableWidth = containerWidth - (margin * 2)
            // Columns are the width left after a margin on each side, divided by the bubble width,
            // with at least 1. For example, 1080 px with 16 px margins and 200 px bubbles gives
            // 1048 / 200 = 5.
            val spanCount: Int = max(availableWidth / bubbleWidth, 1)

            val layoutManager = GridLayoutManager(context, spanCount)

            recyclerLayoutManager = layoutManager
        }

        else {
            context = bubblesViewHolder.context

            val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            recyclerLayoutManager = layoutManager
        }

        val recycler = bubblesViewHolder.bubblesRecycler
        // A new layout manager on every bind replaces the one from any earlier bind of this
        // holder.
        recycler.layoutManager = recyclerLayoutManager

        val appsAdapter = ObjectPresenterAdapter()
        // With a new inner adapter on each bind, the app list is never diffed against the previous
        // one. Each ProtectAppsAdapter reads link state from serviceManager when it binds.
        appsAdapter.registerPresenter(ProtectAppsAdapter(listener, serviceManager))

        appsAdapter.submitList(wrapperModel.appsList)
        recycler.adapter = appsAdapter
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): ObjectPresenter.ViewHolder {
        val view = inflateLayout(parent, viewType)
        return BubblesViewHolder(view)
    }

    /**
     * View Holder
     */
    class BubblesViewHolder(view: View) : ObjectPresenter.ViewHolder(view) {

        /** Recycler showing the app bubbles */
        val bubblesRecycler = itemView.findViewById<RecyclerView>(R.id.service_bubbles_recycler_view)
    }
}
