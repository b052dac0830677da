/*
 * Result carrying a service type and whether that service is activated.
 */
package app.services.state

import com.dorlalin.core.service.ServiceType

data class DeactivatedServicePVS(val serviceType: ServiceType, val isServiceActivated: Boolean) :
    DeactivationFlowResult()
