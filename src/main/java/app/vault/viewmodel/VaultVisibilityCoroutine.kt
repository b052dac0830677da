/*
 * Reacts only to service config events noted "vault". An enabled event waits durationMillis and
 * then shows the 2FA web view. A disabled event hides it at once.
 */
package app.vault.viewmodel

import kotlinx.coroutines.delay
import app.events2.ServiceConfigEvent
import app.velrevan.VelreVanEvent

class VaultVisibilityCoroutine(
    private val event: ServiceConfigEvent,
    private val viewModel: VaultViewModel
) {
    suspend fun run() {
        if (event.note == "vault") {
            if (event.enabled) {
                // If the coroutine is cancelled during this wait, the show event is never applied.
                delay(event.durationMillis)
            }
            viewModel.applyPartialState(
                if (event.enabled) VelreVanEvent.Show2FAWebViewEvent()
                else VelreVanEvent.Hide2FAWebViewEvent()
            )
        }
    }
}
