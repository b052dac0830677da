/*
 * Runs checkIfLoggedIn, with the account type defaulting to PERSONAL when args are missing,
 * between launching a progress-on update and a progress-off update.
 */
package app.twofa2

import androidx.lifecycle.viewModelScope
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.launch

internal suspend fun TwoFASetupViewModel.onEnable2FACoroutine(serviceType: ServiceType) {
  viewModelScope.launch {
    showEnabling2FAProgressCoroutine(true)
  }
  checkIfLoggedIn(serviceType = serviceType, accountType = args?.accountType ?: AccountType.PERSONAL)
  viewModelScope.launch {
    showEnabling2FAProgressCoroutine(false)
  }
}
