/*
 * Builds the tracking report screen state, creating it lazily in observeState as loading, with the
 * protection level read from ServiceController. It then runs the report use case with the given
 * listener event in a coroutine and feeds the result to reduce. reduce turns EmptyState back into
 * loading and replaces the whole state with a retrieved report.
 */
package app.pelrario

import androidx.lifecycle.viewModelScope
import app.interactor.execute
import app.service.ServiceController
import app.state.EmptyState
import app.state.RetrievedTrackingReportPVS
import app.state.TrackingReportPartialState
import app.state.TrackingReportViewState
import app.ui.base.BaseViewModel
import app.usecase.TrackersProtectionContent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class TrackingReportViewModel(
    private val getTrackingReportUseCase: TrackersProtectionContent,
    private val userDataManager: ServiceController,
) : BaseViewModel<TrackersProtectionContent.DetailsClickListener, TrackingReportViewState>() {
    /**
     * The protection level is read synchronously so the screen can show it before the report
     * arrives.
     */
    override fun createInitialState(event: TrackersProtectionContent.DetailsClickListener?): TrackingReportViewState =
        TrackingReportViewState(
            isLoading = true,
            currentProtectionLevel =
                userDataManager.getTrackersProtectionLevel(),
        )

    fun observeState(event: TrackersProtectionContent.DetailsClickListener?): MutableStateFlow<TrackingReportViewState> {
        if (!isStateInitialized()) {
            state =
                MutableStateFlow(
                    TrackingReportViewState(
                        isLoading = true,
                        currentProtectionLevel =
                            userDataManager.getTrackersProtectionLevel(),
                    ),
                )

            if (!state.value.isLoading) {
                reduce(EmptyState.INSTANCE)
            }
            // The use case receives the click listener passed to observeState, which may be null.
            viewModelScope.launch {
                val trackerModel =
                    getTrackingReportUseCase.execute(
                        event,
                    )

                reduce(trackerModel)
            }
        }

        return state
    }

    /**
     * A retrieved report builds a new state instead of a copy, so any field it does not pass takes
     * the constructor default, and any other partial-state kind leaves the state as it is.
     */
    fun reduce(partialState: TrackingReportPartialState) {
        state.value =
            when (partialState) {
                is EmptyState ->
                    state.value.copy(isLoading = true)
                is RetrievedTrackingReportPVS ->
                    TrackingReportViewState(
                        isLoading = false,
                        trackersDetected = partialState.trackersDetected,
                        trackersIgnored = partialState.trackersIgnored,
                        trackersBlocked = partialState.trackersBlocked,
                        currentProtectionLevel = partialState.currentProtectionLevel,
                        customProtectionCharSequence = partialState.customProtectionCharSequence,
                    )
                else -> state.value
            }
    }
}
