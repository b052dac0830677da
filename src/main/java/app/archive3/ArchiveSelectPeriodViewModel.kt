package app.archive3

import app.archive5.ArchivePeriodInfoPVS
import app.archive5.ArchivePeriodViewState
import app.ui.base.BaseViewModel
import app.ui.base.ViewEvent
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * State of the archive period screen: its titles and the two pickers. The picked day count and
 * unit index are kept apart from the state, so a screen built again opens on the last pick when no
 * period is stored.
 */
class ArchiveSelectPeriodViewModel : BaseViewModel<ViewEvent, ArchivePeriodViewState>() {

    var selectedPeriodValue: Int? = null
    var selectedPeriodIndex: Int? = null

    override fun createInitialState(params: ViewEvent?): ArchivePeriodViewState = ArchivePeriodViewState()

    fun observeState(params: ViewEvent?): MutableStateFlow<ArchivePeriodViewState> = initState(params)

    fun applyPickerData(data: ArchivePeriodInfoPVS) {
        state.value = currentViewState.copy(
            title = data.title,
            pickerTitle = data.pickerTitle,
            dayNumberPickerData = data.dayNumberPickerData,
            periodNumberPickerData = data.periodNumberPickerData
        )
    }
}
