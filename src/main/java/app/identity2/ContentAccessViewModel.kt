package app.identity2

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.alerts.AlertsPolicy
import app.identity.IdentitySupportViewState
import app.identity.SupportContentPVS
import app.ui.base.BaseViewModel
import app.ui.base.ViewEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@SuppressLint("StaticFieldLeak")
class ContentAccessViewModel(
    private val contentAccessManager: AlertsPolicy,
    private val context: Context
) : BaseViewModel<ViewEvent, IdentitySupportViewState>() {

    private var started = false

    override fun start(params: ViewEvent): MutableStateFlow<IdentitySupportViewState> {
        // A repeated start returns the existing state and does not fetch the copy again.
        if (isStateInitialized()) {
            return getState()
        }
        state = MutableStateFlow(IdentitySupportViewState())

        // The state is returned with defaults first; the access copy fills it in later, when the
        // call completes.
        viewModelScope.launch {
            updateState(contentAccessManager.getContentAccessCopy(context))
        }
        return getState()
    }

    private fun updateState(pvs: SupportContentPVS) {
        getState().value = viewState.copy(
            headerImageRes = pvs.headerImageRes,
            titleTextRes = pvs.titleTextRes,
            bodyTextRes = pvs.bodyTextRes,
            buttonTextRes = pvs.buttonTextRes,
            enableSupportButton = pvs.enableSupportButton
        )
    }

    override fun createInitialState(params: ViewEvent) = IdentitySupportViewState()
}
