package ixrolix

import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.service.ServiceType

/**
 * Every entry takes the IXROLIX default, so only the type string differs.
 */
enum class IxroLixOperation(override val type: String, override val serviceType: ServiceType = ServiceType.IXROLIX) : ServiceOperation {
    EMAIL_BREACHES("ixroLixReadEmailBreaches"),
    ARCHIVED_GET_BREACHES("haveIBeenPwnedGetBreaches");

    override var settingsParam: Map<String, Any> = HashMap()
}
