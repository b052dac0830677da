package app.archive3

import app.archive5.ArchiveStorageViewState
import app.period.ArchiveStorage
import app.ui.base.BaseViewModel
import app.ui.base.ViewEvent
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * State of the archive storage screen. The vault switch picks the phone's vault as storage;
 * switched off, no storage is chosen and the screen cannot go on.
 */
class StorageSelectionViewModel : BaseViewModel<ViewEvent, ArchiveStorageViewState>() {

    override fun createInitialState(params: ViewEvent?): ArchiveStorageViewState = ArchiveStorageViewState()

    fun observeState(params: ViewEvent?): MutableStateFlow<ArchiveStorageViewState> = initState(params)

    fun onVaultSwitched(isChecked: Boolean) {
        state.value = currentViewState.copy(storage = if (isChecked) ArchiveStorage.PHONE else null)
    }
}
