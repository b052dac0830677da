/*
 * Mirrors PeriodUnitPickerListener for the other picker. On a change it vibrates, stores the value
 * on the fragment's view model and passes applyPickerData a state in which only the day picker's
 * selectedIndex differs from the current one. Kind 0 pairs ArchiveSelectPeriodFragment with
 * ArchivePeriodViewState, and any other kind pairs MessengerSelectPeriodFragment with
 * ArchiveMessengerViewState. A fragment or state of another type throws ClassCastException.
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
 * Copies the value of the day picker into the view model and view state of
 * [ArchiveSelectPeriodFragment] (kind 0) or [MessengerSelectPeriodFragment] (any other kind).
 */
class PeriodValuePickerListener(
    private val fragment: BaseMVIFragment<*, *>,
    private val kind: Int
) : NumberPicker.OnValueChangeListener {

    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        when (kind) {
            0 -> {
                val fragment = fragment as ArchiveSelectPeriodFragment
                run {
                    fragment.vibrate()
                    val viewModel = fragment.viewModel
                    // The amount is read from leftPanel through the binding, not from newVal.
                    // ArchiveSetupConfirmAction reads the same picker as the DeletePeriod amount,
                    // so a value of 6 here is saved as amount 6 on confirm.
                    val value = (fragment.binding!!.leftPanel as NumberPicker).value
                    val currentViewState = viewModel.currentViewState() as ArchivePeriodViewState
                    viewModel.selectedPeriodValue = value
                    viewModel.applyPickerData(
                        ArchivePeriodInfoPVS(
                            title = currentViewState.title,
                            pickerTitle = currentViewState.pickerTitle,
                            periodNumberPickerData = currentViewState.periodNumberPickerData,
                            dayNumberPickerData = currentViewState.dayNumberPickerData?.copy(selectedIndex = value)
                        )
                    )
                }
            }
            else -> {
                val fragment = fragment as MessengerSelectPeriodFragment
                run {
                    fragment.vibrate()
                    val viewModel = fragment.viewModel
                    val value = fragment.binding!!.dayPicker.value
                    val currentViewState = viewModel.currentViewState() as ArchiveMessengerViewState
                    // The messenger screen stores the day picker value as minValue. deletePeriod
                    // and the period picker data are carried over unchanged.
                    viewModel.minValue = value
                    viewModel.applyPickerData(
                        ArchiveMessengerInfoPVS(
                            deletePeriod = currentViewState.deletePeriod,
                            dayNumberPickerData = currentViewState.dayNumberPickerData?.copy(selectedIndex = value),
                            periodNumberPickerData = currentViewState.periodNumberPickerData
                        )
                    )
                }
            }
        }
    }
}
