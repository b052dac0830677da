/*
 * Keeps the activity-level view state and turns global app events into one-shot UiEvents for the
 * screen. The first call to process subscribes to EventsObservable.eventsFlow: TaskEvents are
 * stored as the pending Google Drive request and announced with a warning, while PlainEvent and
 * ServiceEnabledEvent go to the observer action objects. Action classes in this package share the
 * view model's internal members and post their results to eventChannel.
 */
package app.activity

import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.accounts.AccountDataStore
import app.di3.ServiceManager
import app.event.EventsObservable
import app.googledrive.GoogleDriveClient
import app.service.ServiceController
import app.ui.base.BaseViewModel
import app.ui.base.ViewEvent
import app.ui.state.AppViewState
import app.usecase.ChatAnnouncementsUseCase
import app.events2.PlainEvent
import app.events2.ServiceEnabledEvent
import app.events2.TaskEvent
import app.allevex.dao.AlleVexService
import com.dorlalin.core.entity.backup.BackupCodeData
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class AppActivityViewModel(
    internal val googleDriveRepository: GoogleDriveClient,
    internal val serviceManager: ServiceManager,
    internal val twoFAManager: AccountDataStore,
    private val userDataManager: ServiceController,
    alleVexService: AlleVexService,
    getAnnouncementsUseCase: ChatAnnouncementsUseCase,
) :
    BaseViewModel<ViewEvent, AppViewState>() {

    /**
     * Buffered, so senders suspend only once the buffer is full; receiveAsFlow hands each event to
     * a single collector exactly once.
     */
    internal val eventChannel = Channel<UiEvent>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()
    /**
     * Holds only the latest TaskEvent; a newer one replaces it, and dismissEvent clears it.
     */
    var pendingGoogleDriveRequest: TaskEvent? = null

    override fun createInitialState(params: ViewEvent?) = AppViewState()

    fun process(input: ViewEvent?): StateFlow<AppViewState> {
        // Once state is set, later calls return it without subscribing again, so collectors are
        // never duplicated; the input argument is not used.
        return if (isStateInitialized()) {
            state
        } else {
            // Collectors run in viewModelScope and stop when the view model is cleared.
            EventsObservable.eventsFlow.filterIsInstance<TaskEvent>().onEach { event ->
                this.pendingGoogleDriveRequest = event
                eventChannel.send(UiEvent.ShowGoogleDriveWarning(event.analyticSource))
            }.launchIn(viewModelScope)
            EventsObservable.eventsFlow.filterIsInstance<PlainEvent>()
                .onEach(InitObserversAction(this))
                .launchIn(viewModelScope)
            EventsObservable.eventsFlow.filterIsInstance<ServiceEnabledEvent>()
                .onEach(InitObserversAccountAction(this))
                .launchIn(viewModelScope)
            // State is assigned only after the subscriptions are launched.
            state = MutableStateFlow(AppViewState())
            return this.state
        }
    }

    fun dismissEvent() {
        //Cancels the task that needs to be done
        this.pendingGoogleDriveRequest?.task?.cancel()
        // The callback receives false to signal a declined request; both calls are skipped when
        // nothing is pending.
        this.pendingGoogleDriveRequest?.callback?.invoke(false)
        this.pendingGoogleDriveRequest = null
    }

    fun syncGoogleDrive2fa() {
        viewModelScope.launch { googleDriveRepository.syncGoogleDrive2FAData() }
    }

    sealed class UiEvent {
        data class ShowGoogleDriveWarning(
            val source: String?,
        ) : UiEvent()

        data class RequestGoogleDriveSignin(val intent: Intent) : UiEvent()

        data class ShowBackupCodesDialog(val backupCodeData: BackupCodeData) : UiEvent()

        data class ShowAnnouncements(val newAnnouncements: List<Any>?) : UiEvent()
    }
}
