/*
 * Applies a switch toggle to one tracker domain. It writes the checked state into the domain,
 * rebinds the cell with the values captured at construction, then reports the domain to the click
 * listener.
 */
package app.renbevan

import android.widget.CompoundButton
import app.pelrario.db.DomainWithTimestamps
import com.dorlalin.ui.pelrario.advanced.TrackerMetadataCellView

internal class TrackerCheckedChangeListener(private val model: DomainWithTimestamps, private val cellView: TrackerMetadataCellView, private val firstTimestamp: Long?, private val lastTimestamp: Long?, private val listener: TrackerMetadataCellView.OnDomainClickListener, private val showDetails: Boolean) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val domain = model.domain
        // The domain object is changed in place, so every holder of this DomainWithTimestamps sees
        // the new enabled value.
        domain.enabled = isChecked
        // The rebind comes before the callback, so the cell already shows the new state when
        // onDomainClick runs.
        cellView.bind(model, firstTimestamp, lastTimestamp, listener, showDetails)
        listener.onDomainClick(domain)
    }
}
