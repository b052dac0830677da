/*
 * Shows one tracker domain as a card: its name, its category with an icon, the count of requests
 * not marked ignored, the count of ignored ones, and a switch for whether the domain is enabled.
 * When bind gets both a start and an end, both counts cover only timestamps inside that range.
 * Changes to the switch go to a TrackerCheckedChangeListener, built from the same arguments that
 * bind received.
 */
package com.dorlalin.ui.pelrario.advanced

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.switchmaterial.SwitchMaterial
import com.dorlalin.R
import app.renbevan.TrackerCheckedChangeListener
import app.pelrario.db.Domain
import app.pelrario.db.DomainWithTimestamps
import trackers.TrackerCategory

class TrackerMetadataCellView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Colour of the status label when the domain is enabled. It is read once in init.
     */
    private val blockedColor: Int
    private val secondaryTextColor: Int

    /**
     * Upper-cases the label and turns spaces into underscores, so "ab cd" is looked up as AB_CD.
     * Any other character that valueOf rejects leads to the fallback.
     */
    private fun setCategory(domain: Domain) {
        val itemLabel = domain.category
        var trackerCategory = try {
            TrackerCategory.valueOf(itemLabel.uppercase().replace(" ", "_"))
        } catch (exception: IllegalArgumentException) {
            // Unknown category names fall back to advertising.
            TrackerCategory.ADVERTISING
        }
        findViewById<TextView>(R.id.blocked_tracker_category).apply {
            text = this@TrackerMetadataCellView.resources.getString(trackerCategory.nameRes)
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(
                    context, trackerCategory.iconRes
                ), null, null, null
            )
        }
    }

    /**
     * Passed on unchanged to the switch's change listener, and not called anywhere in this view.
     */
    interface OnDomainClickListener {
        fun onDomainClick(domainWithTimestamp: Domain)
    }

    /**
     * This can run again on the same view. Every field is set again, and the switch listener is
     * replaced.
     */
    fun bind(
        domainWithTimestamps: DomainWithTimestamps,
        startTimestamp: Long?,
        endTimestamp: Long?,
        listener: OnDomainClickListener,
        dateEnabled: Boolean
    ) {
        findViewById<TextView>(R.id.blocked_tracker_name).apply {
            text = domainWithTimestamps.domain.name
        }
        setCategory(domainWithTimestamps.domain)
        val timestamps = domainWithTimestamps.timestamps
        // Count timestamps not marked as ignored, limited to the range when one is given.
        val numOfRequests = timestamps.count {
            if (startTimestamp != null && endTimestamp != null) {
                // The range is open at the start and closed at the end. With start 100 and end
                // 200, a timestamp of 100 is left out and 200 is counted.
                !it.ignored && (it.timestamp > startTimestamp) && (it.timestamp <= endTimestamp)
            } else {
                !it.ignored
            }
        }
        findViewById<TextView>(R.id.blocked_requests_count).apply {
            text = numOfRequests.toString()
        }
        val detectedCount = findViewById<TextView>(R.id.blocked_detected_count)
        val detectedCountLabel = findViewById<TextView>(R.id.trackers_detected_label)
        // This uses the same range rule for ignored timestamps. Inside the range, each timestamp
        // falls into exactly one of the two counts.
        val numOfDetectedTrackers = timestamps.count {
            if (startTimestamp != null && endTimestamp != null) {
                it.ignored && (it.timestamp > startTimestamp) && (it.timestamp <= endTimestamp)
            } else {
                it.ignored
            }
        }
        // When nothing is ignored, the number and its label are both removed from the layout, not
        // just left empty.
        val displayDetected = numOfDetectedTrackers > 0
        detectedCount.visibility = if (displayDetected) View.VISIBLE else View.GONE
        detectedCountLabel.visibility = if (displayDetected) View.VISIBLE else View.GONE
        detectedCount.text = numOfDetectedTrackers.toString()
        val enabledLabel = findViewById<TextView>(R.id.domain_enabled_label)
        val enabled = findViewById<SwitchMaterial>(R.id.domain_enabled_switch)
        with(enabledLabel) {
            setTextColor(
                if (domainWithTimestamps.domain.enabled) blockedColor else secondaryTextColor
            )
            text = context.getString(
                if (domainWithTimestamps.domain.enabled) {
                    R.string.tracking_report_blocking
                } else {
                    R.string.tracking_report_detecting
                }
            )
        }
        // The old listener is removed before isChecked changes, so setting the state in code does
        // not trigger a listener left from an earlier bind.
        enabled.setOnCheckedChangeListener(null)
        enabled.isChecked = domainWithTimestamps.domain.enabled
        enabled.setOnCheckedChangeListener(TrackerCheckedChangeListener(
            domainWithTimestamps, this, startTimestamp, endTimestamp, listener, dateEnabled
        ))
        // INVISIBLE keeps the divider's space, so a first-of-day cell keeps the same height as the
        // others.
        findViewById<View>(R.id.divider).visibility = if (dateEnabled) INVISIBLE else VISIBLE
    }

    companion object {
        const val DEFAULT_COUNT = 0
    }

    /**
     * The layout is inflated with attachToRoot set to true, which makes its views children of this
     * ConstraintLayout. That is why the findViewById calls in setCategory and bind find them.
     */
    init {
        blockedColor = context.getColor(R.color.jumbo_red)
        secondaryTextColor = context.getColor(R.color.secondary_text)
        LayoutInflater.from(context)
            .inflate(R.layout.item_advanced_settings_tracker_cell, this, true)
        // When getDrawable gets a colour resource, it returns a ColorDrawable, so the card is
        // filled with that colour.
        background = ContextCompat.getDrawable(context, R.color.interface_foreground)
    }

}
