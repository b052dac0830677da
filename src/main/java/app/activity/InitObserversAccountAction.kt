package app.activity

import androidx.lifecycle.viewModelScope
import app.events2.ServiceEnabledEvent
import com.dorlalin.core.entity.service.AccountType
import kotlinx.coroutines.launch

/**
 * Observer body for service enable or disable events. Only enable events lead to the backup codes
 * warning.
 */
class InitObserversAccountAction(
    private val viewModel: AppActivityViewModel,
) : suspend (ServiceEnabledEvent) -> Unit {

    override suspend fun invoke(event: ServiceEnabledEvent) {
        // Disable events end here and have no effect.
        if (!event.enabled) return
        val serviceType = event.serviceType
        // The account type is resolved per service, with PERSONAL given as the starting type.
        val accountType = viewModel.serviceManager.getPreferredAccountType(serviceType, AccountType.PERSONAL)
        // No stored identifier for that service and account type means no warning is started.
        val accountIdentifier = viewModel.serviceManager.getAccountIdentifier(serviceType, accountType) ?: return
        viewModel.viewModelScope.launch {
            ShowBackupCodesWarningAction(viewModel, serviceType, accountIdentifier, accountType)()
        }
    }
}
