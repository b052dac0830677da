/*
 * Lists the FTC script operations by their type string. Each uses ServiceType.NO_OPT by default
 * and has its own mutable settings map.
 */
package app.service.ftc

import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.service.ServiceType

enum class FtcServiceOperation(override val type: String, override val serviceType: ServiceType = ServiceType.NO_OPT) : ServiceOperation {
    NO_OPT("noOpt"),
    REGISTER_PHONE_NUMBER("doNotCallRegisterPhoneNumber");

    override var settingsParam: Map<String, Any> = HashMap()
}
