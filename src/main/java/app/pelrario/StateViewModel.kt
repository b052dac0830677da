package app.pelrario

import androidx.lifecycle.ViewModel
import app.di3.ServiceManager
import app.service.ServiceController
import androidx.lifecycle.viewModelScope
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.service.ServiceType
import com.dorlalin.core.entity.service.AccountType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class StateViewModel(
    serviceManager: ServiceManager,
    userDataManager: ServiceController,
) : ViewModel() {
    private val userDataManager = userDataManager
    private val serviceManager = serviceManager
    /**
     * Starts as null; this class never assigns it itself.
     */
    val uiState = MutableStateFlow<Any?>(null)

    /**
     * Links or unlinks the tracker blocker and hands the new state to uiState, where the activity
     * asks for the VPN permission and starts the service (true) or stops it (false).
     */
    fun enableBlockTrackers(enabled: Boolean, fromView: ConnectedServiceFromView?) {
        viewModelScope.launch {
            if (enabled) {
                serviceManager.addConnectedAccount(ServiceType.TRACKERS, AccountType.PERSONAL)
            } else {
                serviceManager.deactivateService(ServiceType.TRACKERS, fromView?.type, false)
            }
            uiState.value = enabled
        }
    }
}
