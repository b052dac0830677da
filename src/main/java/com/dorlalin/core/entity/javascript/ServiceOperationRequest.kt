/*
 * Describes one call of a ServiceOperation, with an id, optional params and setting name, and a
 * suspend callback that receives the JSResponse and by default returns true.
 */
package com.dorlalin.core.entity.javascript

import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.web.JSResponse

data class ServiceOperationRequest(
    val serviceOperation: ServiceOperation,
    val id: String,
    val params: Map<String, Any>? = null,
    val settingName: SettingName?,
    val callback: suspend (JSResponse) -> Boolean = { true }
)
