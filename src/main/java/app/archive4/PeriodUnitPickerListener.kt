/*
 * Handles changes of the period unit picker on either of two period screens. It copies the
 * picker's current value into the view model and pushes an updated view state. kind decides which
 * fragment type is cast to, and a mismatch throws ClassCastException on the first change. Each
 * branch vibrates, stores the value, then passes applyPickerData a copy of the current state with
 * only the period picker's selectedIndex replaced.
 */
package app.archive4

import android.widget.NumberPicker
import com.dorlalin.ui.BaseMVIFragment
import com.dorlalin.ui.archive.ArchiveSelectPeriodFragment
import com.dorlalin.ui.archive.MessengerSelectPeriodFragment
import app.archive5.ArchiveMessengerInfoPVS
import app.archive5.ArchiveMessengerViewState
import app.archive5.ArchivePeriodInfoPVS
import app.archive5.ArchivePeriodViewState

/**
 * Copies the value of the period picker into the view model and view state of
 * [ArchiveSelectPeriodFragment] (kind 0) or [MessengerSelectPeriodFragment] (any other kind).
 */
class PeriodUnitPickerListener(
    private val fragment: BaseMVIFragment<*, *>,
    private val kind: Int
) : NumberPicker.OnValueChangeListener {

    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        when (kind) {
            0 -> {
                val fragment = fragment as ArchiveSelectPeriodFragment

                run {
                    fragment.vibrate()
                    with(fragment.viewModel) {
                        // The value is read from the bound picker instead of newVal, so binding
                        // must still be non-null. This rightPanel index is the one
                        // ArchiveSetupConfirmAction later maps to a TimePeriod.
                        val value = (fragment.binding!!.rightPanel as NumberPicker).value
                        val cvs = currentViewState() as ArchivePeriodViewState
                        selectedPeriodIndex = value
                        applyPickerData(
                            ArchivePeriodInfoPVS(
                                title = cvs.title,
                                pickerTitle = cvs.pickerTitle,
                                periodNumberPickerData = cvs.periodNumberPickerData?.copy(selectedIndex = value),
                                dayNumberPickerData = cvs.dayNumberPickerData
                            )
                        )
                    }
                }
            }
            else -> {
                val fragment = fragment as MessengerSelectPeriodFragment
                run {
                    fragment.vibrate()
                    with(fragment.viewModel) {
                        val value = fragment.binding!!.periodPicker.value
                        val cvs = currentViewState() as ArchiveMessengerViewState
                        // In this branch the period picker's value goes to maxValue, while
                        // PeriodValuePickerListener stores the day picker's value in minValue.
                        maxValue = value
                        applyPickerData(
                            ArchiveMessengerInfoPVS(
                                deletePeriod = cvs.deletePeriod,
                                periodNumberPickerData = cvs.periodNumberPickerData?.copy(selectedIndex = value),
                                dayNumberPickerData = cvs.dayNumberPickerData
                            )
                        )
                    }
                }
            }
        }
    }
}
