/*
 * Shows one row per BlockedDomainsPerDayModel: a date title worked out from endTimestamp, above
 * one TrackerMetadataCellView for each entry in domainsWithTimestamps. Each bind builds new cells
 * and appends them to the row's LinearLayout, so it depends on onViewRecycled emptying that layout
 * first.
 */
package com.dorlalin.ui.pelrario.advanced

import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.chat.text.dpToPx
import com.dorlalin.R
import presenter.ObjectPresenter
import presenter.ViewObjectPresenter
import trackers.BlockedDomainsPerDayModel
import java.text.DateFormat
import java.util.Calendar
import java.util.Date

class RecentlyDetectedAdapter(
    private val listener: TrackerMetadataCellView.OnDomainClickListener) :
    ViewObjectPresenter(R.layout.item_recently_detected_per_day_view) {

    companion object {
        /**
         * Bottom padding of 6 dp, converted to pixels once, put under each cell so cells are
         * spaced apart.
         */
        private val itemSpacing = dpToPx(6)
    }

    /**
     * Medium-style date in the default locale, used when the day is neither today nor yesterday.
     */
    private val dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM)

    override fun getModelClass() = BlockedDomainsPerDayModel::class.java

    class RecentlyDetectedViewHolder(itemView: View) : ObjectPresenter.ViewHolder(itemView) {
        val dateTitle: TextView = itemView.findViewById(R.id.tracking_report_date_title)
        val domainsLayout: LinearLayout =
            itemView.findViewById(R.id.tracking_report_blocked_domains_layout)
    }

    override fun onBindViewHolder(holder: ObjectPresenter.ViewHolder, item: Any) {
        val detectedTrackersViewHolder = holder as RecentlyDetectedViewHolder
        val blockedDomainsPerDayModel = item as BlockedDomainsPerDayModel
        val context = detectedTrackersViewHolder.context
        // The first entry of the day is passed to its cell as dateEnabled, and the cell then hides
        // its divider.
        val firstDomainBlocked =
            blockedDomainsPerDayModel.domainsWithTimestamps.firstOrNull()
        val endTimestamp = blockedDomainsPerDayModel.endTimestamp
        // The "yesterday" check moves endTimestamp forward by one calendar day, as the rows are
        // built a calendar day apart, and asks whether that falls on today's calendar date. For
        // example, yesterday's end viewed this morning shows "yesterday", and a row two calendar
        // days old shows a formatted date.
        val dateString = when {
            DateUtils.isToday(endTimestamp) ->
                context.getString(R.string.tracking_report_today)
            DateUtils.isToday(Calendar.getInstance().apply { timeInMillis = endTimestamp; add(Calendar.DAY_OF_YEAR, 1) }.timeInMillis) ->
                context.getString(R.string.tracking_report_yesterday)
            else -> dateFormat.format(Date(endTimestamp))
        }
        detectedTrackersViewHolder.dateTitle.text = dateString
        blockedDomainsPerDayModel.domainsWithTimestamps.forEach {
            // This uses ==, so any later entry equal to the first one is also treated as first.
            val isFirst = firstDomainBlocked == it
                val view = TrackerMetadataCellView(
                        detectedTrackersViewHolder.context)
                // The day's bounds limit the cell's counts: with start 100 and end 200, a
                // timestamp of 100 is left out and 200 is counted.
                view.bind(it, blockedDomainsPerDayModel.startTimestamp, endTimestamp, listener, isFirst)
                detectedTrackersViewHolder.domainsLayout.addView(view)
                // The padding is applied after addView and replaces only the bottom value, so the
                // cell keeps its other padding.
                view.setPadding(view.paddingLeft, view.paddingTop,
                        view.paddingRight, itemSpacing)
        }
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val newDomain = newItem as BlockedDomainsPerDayModel
        val oldDomain = oldItem as BlockedDomainsPerDayModel
        // Day rows are matched only by the moment they end, and their domain lists are not
        // compared.
        return newDomain.endTimestamp == oldDomain.endTimestamp
    }

    override fun onViewRecycled(holder: ObjectPresenter.ViewHolder) {
        val recentlyDetectedViewHolder = holder as RecentlyDetectedViewHolder
        // Without this, a reused holder would keep the previous day's cells above the ones added
        // by the next bind.
        recentlyDetectedViewHolder.domainsLayout.removeAllViews()
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): ObjectPresenter.ViewHolder {
        return RecentlyDetectedViewHolder(inflateLayout(parent, viewType))
    }
}
