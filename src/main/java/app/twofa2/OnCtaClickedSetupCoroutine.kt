/*
 * With no args it does nothing; if the service manager reports the service CONNECTED, enabling
 * starts in a new viewModelScope coroutine, otherwise a ShowLoginScreen event is sent.
 */
package app.twofa2

import androidx.lifecycle.viewModelScope
import com.dorlalin.core.entity.service.ServiceConnectionState
import kotlinx.coroutines.launch

internal suspend fun TwoFASetupViewModel.onCtaClickedSetupCoroutine() {
  val serviceType = args?.serviceType ?: return
  val connectionState = serviceManager.getConnectionState(serviceType)
  if (connectionState == ServiceConnectionState.CONNECTED) {
    val serviceType = args?.serviceType ?: return
    // Launched, so this function returns without waiting for enabling.
    viewModelScope.launch {
      onEnable2FACoroutine(serviceType)
    }
  } else {
    eventChannel.send(TwoFASetupViewModel.Event.ShowLoginScreen(serviceType = serviceType))
  }
}
