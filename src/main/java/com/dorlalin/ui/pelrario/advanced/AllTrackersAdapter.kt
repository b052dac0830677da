/*
 * Shows each DomainWithTimestamps as one row that holds a TrackerMetadataCellView, which it finds
 * in the inflated item layout, and passes domain clicks to the listener given at construction. Two
 * rows count as the same item when their domain strings match.
 */
package com.dorlalin.ui.pelrario.advanced

import android.view.View
import android.view.ViewGroup
import app.pelrario.db.DomainWithTimestamps
import com.dorlalin.R
import presenter.ObjectPresenter
import presenter.ViewObjectPresenter

class AllTrackersAdapter(
        private val listener: TrackerMetadataCellView.OnDomainClickListener)
    : ViewObjectPresenter(R.layout.item_all_trackers_cell) {

    override fun getModelClass(): Class<DomainWithTimestamps> = DomainWithTimestamps::class.java

    class AllTrackersViewHolder(itemView: View) : ObjectPresenter.ViewHolder(itemView) {
        val cellView: TrackerMetadataCellView = itemView.findViewById(R.id.all_trackers_cell)
    }

    override fun onBindViewHolder(holder: ObjectPresenter.ViewHolder, item: Any) {
        val allTrackersViewHolder = holder as AllTrackersViewHolder
        val domainWithTimeStamp = item as DomainWithTimestamps
        // Passing null for start and end makes the cell count every timestamp of the domain.
        // Passing false for dateEnabled keeps the cell's divider visible.
        allTrackersViewHolder.cellView.bind(domainWithTimeStamp, null, null, listener, false)
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val newDomain = newItem as DomainWithTimestamps
        val oldDomain = oldItem as DomainWithTimestamps
        return newDomain.domain.domain == oldDomain.domain.domain
    }

    override fun onViewRecycled(holder: ObjectPresenter.ViewHolder) {
        holder as AllTrackersViewHolder
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): ObjectPresenter.ViewHolder {
        return AllTrackersViewHolder(inflateLayout(parent, viewType))
    }

}
