/*
 * Holds the credentials and optional identifiers saved for one service type.
 */
package account

import com.dorlalin.core.service.ServiceType

data class ServiceAccount(
    val serviceType: ServiceType,
    val username: String,
    val password: String,
    val accountId1: String?,
    val accountId2: String?,
    val workspace: String?
)
