/*
 * Fetches archived enabled services through the view model's use case and applies the result as
 * partial state. Unless enabledOnly is set, the first entry matching a non-null serviceType is
 * then sent as a show-content event.
 */
package app.vault.viewmodel

import app.interactor.UseCase
import com.dorlalin.core.service.ServiceType
import app.interactor.execute

class LoadArchivedServicesCoroutine(
  private val viewModel: VaultViewModel,
  private val enabledOnly: Boolean,
  private val serviceType: ServiceType?,
) {

  suspend fun run() {
    val fullArchivedServicesEvent =
      viewModel.getArchivedEnabledServices.execute(UseCase.None())
    viewModel.applyPartialState(fullArchivedServicesEvent)
    if (!enabledOnly) {
      serviceType?.let { category ->
        val event = fullArchivedServicesEvent.archivedServices.find { it.serviceType == category }
        if (event != null) {
          viewModel.eventChannel.send(VaultViewModel.UiEvent.ShowArchivedContent(event))
        }
      }
    }
  }
}
