/*
 * Reacts only to ServiceConfigEvents for this screen's service type noted "work2FA": an enabled
 * event first waits durationMillis, then the flag goes to showWebviewCollector in a new
 * viewModelScope coroutine.
 */
package app.twofa2

import androidx.lifecycle.viewModelScope
import app.events2.ServiceConfigEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun TwoFASetupViewModel.observeEventsCoroutine(event: ServiceConfigEvent) {
  if (event.serviceType != args?.serviceType || event.note != "work2FA") return

  if (event.enabled) {
    delay(event.durationMillis)
  }

  val newEnabled = event.enabled
  viewModelScope.launch {
    showWebviewCollector(newEnabled)
  }
}
