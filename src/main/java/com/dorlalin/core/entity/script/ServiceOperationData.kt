/*
 * Couples a service operation with optional named parameters, which default to null.
 */
package com.dorlalin.core.entity.script

import com.dorlalin.core.entity.javascript.ServiceOperation

data class ServiceOperationData(
    val serviceOperation: ServiceOperation,
    val params: Map<String, Any?>? = null
)
