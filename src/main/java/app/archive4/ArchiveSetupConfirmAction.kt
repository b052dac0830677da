/*
 * Reads the two number pickers of the period screen, saves them as a DeletePeriod through
 * updatePrefs, then navigates to the delete question screen with the same navigation arguments.
 */
package app.archive4

import android.widget.NumberPicker
import com.dorlalin.ui.archive.ArchiveSelectPeriodFragment
import app.nav.navigate
import app.period.DeletePeriod
import app.period.TimePeriod

/**
 * Stores the delete period chosen in [ArchiveSelectPeriodFragment] through the archive setup
 * view model and navigates on with [ToArchiveDeleteQuestionAction].
 */
class ArchiveSetupConfirmAction(private val fragment: ArchiveSelectPeriodFragment) :
    Function0<Unit> {

    override fun invoke() {
        val vmArch = fragment.archiveSetupViewModel
        val serviceType = fragment.navArgs.serviceType
        // Values are read from the pickers when the action runs, not from the view model. binding
        // must be non-null here, or the !! throws.
        val period = (fragment.binding!!.leftPanel as NumberPicker).value
        val periodUnitIndex = (fragment.binding!!.rightPanel as NumberPicker).value
        // Indexes 0, 1 and 2 give DAY, MONTH and YEAR, and any other index gives WEEK. For
        // example, left 6 and right 1 store DeletePeriod(6, MONTH).
        val periodUnit = when (periodUnitIndex) {
            0 -> TimePeriod.DAY
            1 -> TimePeriod.MONTH
            2 -> TimePeriod.YEAR
            else -> TimePeriod.WEEK
        }
        vmArch.updatePrefs(
            serviceType,
            null,
            deletePeriod = DeletePeriod(
                amount = period,
                unit = periodUnit
            )
        )
        navigate(
            fragment = fragment,
            directions = ToArchiveDeleteQuestionAction(
                serviceType = fragment.navArgs.serviceType,
                analyticSource = fragment.navArgs.analyticSource
            )
        )
    }
}
