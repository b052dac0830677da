/*
 * Immutable service record in which only type and connection state are required; equality compares
 * all fields, with the Bundle compared by reference.
 */
package service

import android.os.Bundle
import com.dorlalin.core.entity.service.ServiceConnectionState
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType

data class ServiceDataItem(
    val serviceType: ServiceType,
    val connectionState: ServiceConnectionState,
    val serviceApp: ServiceApp? = null,
    val scanService: Boolean = false,
    val serviceScanFilterId: String? = null,
    val email: String? = null,
    val data: Bundle? = null
)
