/*
 * Enumerates the three IDENTITY_THEFT script operations, each identified by a fixed type string.
 */
package app.soltavel

import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.service.ServiceType

internal enum class SoltaVelOperation(override val type: String): ServiceOperation {
    LOGIN("soltaVelLogin"),
    IS_LOGGED_IN("soltaVelIsLoggedIn"),
    LOGOUT("soltaVelLogout");

    override val serviceType: ServiceType = ServiceType.IDENTITY_THEFT

    /**
     * Each constant starts with its own empty map, and an assignment replaces it for that constant
     * for the life of the process.
     */
    override var settingsParam: Map<String, Any> = hashMapOf()
}
