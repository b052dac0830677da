/*
 * Contract for a serializable operation that is bound to a ServiceType and carries mutable
 * settings parameters.
 */
package com.dorlalin.core.entity.javascript

import com.dorlalin.core.entity.Type
import com.dorlalin.core.service.ServiceType
import java.io.Serializable

interface ServiceOperation: Type, Serializable {
    val serviceType: ServiceType
    /**
     * Implementations get 1 unless they override this getter.
     */
    val sortIndex get() = 1

    var settingsParam: Map<String, Any>
}
