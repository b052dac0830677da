/*
 * Backs the archive review-settings screen by holding the service and the chosen preferences and
 * by exposing one-shot UI events. onCtaClicked sends a confirmation-dialog event,
 * onArchiveConfirmed sends SaveArchiveSettings, and runArchiving passes the saved preferences to
 * runArchivingTask. initState must run with non-null args first, because serviceType is lateinit.
 * The caller must also assign archivePreferences, or reading it throws.
 */
package app.archive3

import android.annotation.SuppressLint
import android.content.Context
import app.di3.ServiceManager
import app.period.ArchivePreferences
import app.recommendation.RecommendationRepository
import app.service.ServiceController
import app.archive5.ArchiveReviewSettingsViewState
import app.ui.base.BaseViewModel
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow

@SuppressLint("StaticFieldLeak")
class ArchiveReviewSettingsViewModel(
    val context: Context,
    val recommendationRepository: RecommendationRepository,
    val serviceManager: ServiceManager,
    val userDataManager: ServiceController,
) : BaseViewModel<
        ServiceType,
        ArchiveReviewSettingsViewState,
        >() {

    sealed class UiEvent {
        data class SaveArchiveSettings(val archivePreferences: ArchivePreferences) : UiEvent()
        data class ShowDeleteContentDialog(
            val title: String,
            val message: String,
        ) : UiEvent()

        data class ShowArchiveContentDialog(
            val title: String,
            val message: String,
        ) : UiEvent()

        object Dismiss : UiEvent()
    }

    /**
     * With a buffered channel, send does not suspend until the buffer fills, and each event
     * reaches a single collector.
     */
    val eventChannel = Channel<UiEvent>(Channel.BUFFERED)
    val eventFlow = eventChannel.receiveAsFlow()

    lateinit var serviceType: ServiceType
    lateinit var archivePreferences: ArchivePreferences

    /**
     * The args are ignored here; the state always starts from a default view state.
     */
    override fun createInitialState(args: ServiceType?): ArchiveReviewSettingsViewState {
        return ArchiveReviewSettingsViewState()
    }

    /**
     * Repeated calls overwrite serviceType but keep the existing state flow, so a later service
     * changes the dialog texts without resetting the state.
     */
    override fun initState(args: ServiceType?): MutableStateFlow<ArchiveReviewSettingsViewState> {
        if (args == null) {
            throw IllegalArgumentException("Args cannot be null")
        }
        serviceType = args
        // The state is created only once, on the first call.
        if (!isStateInitialized()) {
            state = MutableStateFlow(ArchiveReviewSettingsViewState())
        }
        return state
    }


    /** The screen's call to action: asks to confirm archiving or deleting, as the storage says. */
    suspend fun onCtaClicked() = archiveCtaClickedJob()

    /** The user confirmed: the screen saves these settings. */
    suspend fun onArchiveConfirmed() = startArchiveProcessJob()

    /** Starts archiving with the saved settings. */
    suspend fun runArchiving(archivePreferences: ArchivePreferences, analyticSource: String) =
        runArchivingTask(archivePreferences, this, analyticSource)
}
