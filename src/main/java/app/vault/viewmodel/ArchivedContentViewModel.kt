/*
 * Holds a service's archived-content screen state in a MutableStateFlow. initState seeds a loading
 * state and launches the content query. Each use-case result, whether from loading or exporting,
 * comes back as a PartialViewState, and applyPartialState folds it into the state. Every helper
 * copies currentViewState(), so fields that a copy does not name keep their earlier values.
 */
package app.vault.viewmodel

import androidx.lifecycle.viewModelScope
import app.interactor.execute
import app.archive5.ArchivedContentViewState
import app.archive5.ContentLoadedPVS
import app.archive5.ExportPvsState
import app.archive5.LoadFailedMissingAuditPVS
import app.archive5.LoadFailedNoContentPVS
import app.pvs.PartialViewState
import com.dorlalin.core.entity.vault.ArchivedContent
import com.dorlalin.core.service.ServiceType
import app.usecase.ExportArchivedContentUseCase
import app.usecase.GetArchivedContentUseCase
import app.ui.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The ViewModel that contains the info to show for a service's archived content */
class ArchivedContentViewModel(
    val getArchivedContentUseCase: GetArchivedContentUseCase,
    val exportArchivedContentUseCase: ExportArchivedContentUseCase,
) : BaseViewModel<ServiceType, ArchivedContentViewState>() {

    /**
     * Clears loading and stores the error, but leaves archivedContent alone, so any earlier list
     * stays in the state.
     */
    private fun errorView(exception: Int?): ArchivedContentViewState {
        return currentViewState().copy(isLoading = false, error = exception)
    }

    /**
     * Makes the same change as errorView; which failure type arrives in applyPartialState decides
     * which helper is called.
     */
    private fun noContentScreen(error: Int?): ArchivedContentViewState {
        return currentViewState().copy(isLoading = false, error = error)
    }

    /**
     * Clears error, so an earlier failure does not remain next to newly loaded content.
     */
    private fun uiState(archivedContent: List<ArchivedContent>): ArchivedContentViewState {
        return currentViewState().copy(isLoading = false, archivedContent = archivedContent, error = null)
    }

    /**
     * Changes only isExportComplete, leaving isLoading and error as they were.
     */
    private fun exportedState(exported: Boolean): ArchivedContentViewState {
        return currentViewState().copy(isExportComplete = exported)
    }

    override fun createInitialState(arg: ServiceType?): ArchivedContentViewState {
        return ArchivedContentViewState(isLoading = true)
    }

    /**
     * Each listed partial state type replaces state.value with a copy built by one helper.
     */
    fun applyPartialState(partialState: PartialViewState) {
        when (partialState) {
            is ContentLoadedPVS ->
                state.value = uiState(partialState.archivedContent)

            is ExportPvsState -> {
                // The exported flag follows the latest export result
                if (partialState.exported) {
                    // Example: exported = true sets isExportComplete to true, and a later result
                    // with false sets it back to false.
                    state.value = exportedState(partialState.exported)
                } else {
                    state.value = exportedState(false)
                }
            }

            is LoadFailedMissingAuditPVS ->
                state.value = errorView(partialState.error)

            is LoadFailedNoContentPVS ->
                state.value = noContentScreen(partialState.error)
        }
    }

    /**
     * Repeated calls return the same flow, so the content query is launched only when this call
     * creates the state.
     */
    override fun initState(args: ServiceType?): MutableStateFlow<ArchivedContentViewState> {
        // A null service type fails here, because the query below needs it.
        if (args == null) throw RuntimeException("Error! args can't be null when retrieving the ArchivedContentViewState!")
        return if (!this.isStateInitialized()) {
            // createInitialState ignores its argument, so passing null still gives isLoading =
            // true.
            state = MutableStateFlow(createInitialState(null))
            // Launched in viewModelScope, so the query is cancelled if the view model is cleared
            // first.
            viewModelScope.launch {
                getArchivedContentUseCase.execute(args).let {
                    applyPartialState(it)
                }
            }
            this.state
        } else {
            this.state
        }
    }
}
