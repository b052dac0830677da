package com.dorlalin.ui.pelrario.advanced

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.pelrario.db.Domain
import app.pelrario.db.DomainWithTimestamps
import app.pelrario.db.Timestamp
import com.dorlalin.R
import com.google.android.material.switchmaterial.SwitchMaterial
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrackerMetadataCellViewTest {

    @Test
    fun aBlockedTrackerShowsItsCountsAndSwitchingItOffReportsTheDomain() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
        val cell = TrackerMetadataCellView(context)
        val model = DomainWithTimestamps(
            Domain("doubleclick.net", "DoubleClick", true, "Advertising"),
            listOf(
                Timestamp(1, "doubleclick.net", 100, false),
                Timestamp(2, "doubleclick.net", 200, false),
                Timestamp(3, "doubleclick.net", 300, true),
            )
        )
        var clicked: Domain? = null
        val listener = object : TrackerMetadataCellView.OnDomainClickListener {
            override fun onDomainClick(domainWithTimestamp: Domain) { clicked = domainWithTimestamp }
        }

        cell.bind(model, null, null, listener, false)
        assertEquals("2", cell.findViewById<TextView>(R.id.blocked_requests_count).text.toString())
        assertEquals("1", cell.findViewById<TextView>(R.id.blocked_detected_count).text.toString())
        assertEquals(View.VISIBLE, cell.findViewById<View>(R.id.blocked_detected_count).visibility)
        assertEquals(context.getString(R.string.tracker_category_advertising),
            cell.findViewById<TextView>(R.id.blocked_tracker_category).text.toString())
        assertEquals(context.getString(R.string.tracking_report_blocking),
            cell.findViewById<TextView>(R.id.domain_enabled_label).text.toString())

        // Only the timestamps after 100 and up to 300 count when a range is given.
        cell.bind(model, 100, 300, listener, false)
        assertEquals("1", cell.findViewById<TextView>(R.id.blocked_requests_count).text.toString())

        cell.findViewById<SwitchMaterial>(R.id.domain_enabled_switch).isChecked = false
        assertEquals("doubleclick.net", clicked!!.domain)
        assertFalse(clicked!!.enabled)
        assertEquals(context.getString(R.string.tracking_report_detecting),
            cell.findViewById<TextView>(R.id.domain_enabled_label).text.toString())
    }
}
