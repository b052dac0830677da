package app.identity2

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.alerts.AlertsPolicy
import app.feature.Feature
import com.dorlalin.R
import app.identity.IdentitySupportViewState
import app.identity.SupportContentPVS
import app.ui.base.BaseViewModel
import app.ui.base.ViewEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@SuppressLint("StaticFieldLeak")
class ContentAccessViewModel(
    private val contentAccessManager: AlertsPolicy,
    internal val context: Context
) : BaseViewModel<ViewEvent, IdentitySupportViewState>() {

    private var started = false

    /** Set with the support copy: the CTA's sheet offers the SOS e-mail when true, else the hotline. */
    var showSupportSos = false
        private set

    override fun initState(params: ViewEvent?): MutableStateFlow<IdentitySupportViewState> {
        // A repeated start returns the existing state and does not fetch the copy again.
        if (isStateInitialized()) {
            return state
        }
        state = MutableStateFlow(IdentitySupportViewState())

        // The state is returned with defaults first; the access copy fills it in later, when the
        // call completes.
        viewModelScope.launch {
            updateState(getContentAccessCopy())
        }
        return state
    }

    private fun updateState(pvs: SupportContentPVS) {
        state.value = IdentitySupportViewState(
            headerImageRes = pvs.headerImageRes,
            titleTextRes = pvs.titleTextRes,
            bodyTextRes = pvs.bodyTextRes,
            buttonTextRes = pvs.buttonTextRes,
            enableSupportButton = pvs.enableSupportButton
        )
    }

    override fun createInitialState(params: ViewEvent?) = IdentitySupportViewState()

    /**
     * The support copy. SOS coverage (the in-house restoration service, where the region has it)
     * changes only the message and the button label.
     */
    private fun getContentAccessCopy(): SupportContentPVS {
        showSupportSos = contentAccessManager.hasAccess(Feature.IDENTITY_RESTORATION_US)
        return if (showSupportSos) {
            SupportContentPVS(R.drawable.insurance_expert, R.string.identity_service_support_sos_message,
                R.string.identity_service_support_button_specialist_label)
        } else {
            SupportContentPVS(R.drawable.insurance_expert, R.string.identity_service_support_message,
                R.string.identity_service_support_button_label)
        }
    }

    /** The body of the SOS e-mail to support. */
    suspend fun sosTemplate(): String = SosTemplateCoroutine(this)()
}
