package app.services.state

import app.pvs.PartialViewState

/**
 * What the services screen's flows hand its view model: the retrieved app cards or the outcome of
 * deactivating a service.
 */
sealed class DeactivationFlowResult : PartialViewState()
