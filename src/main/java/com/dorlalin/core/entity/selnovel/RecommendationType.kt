/*
 * Defines the common contract for recommendations: identity, target setting, the read and resolve
 * operations, the data payload and its count.
 */
package com.dorlalin.core.entity.selnovel

import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.service.ServiceType
import java.io.Serializable
import org.json.JSONObject
import app.resolution.ResolveProgress

interface RecommendationType : Serializable {
    val id: String
    val settingName: SettingName
    var resolveOperation: ServiceOperation
    var readOperation: ServiceOperation
    var data: JSONObject?
    var settingParam: Map<String, Any>?
    val resolveType: ResolveOperationType
    val resolveProgress: ResolveProgress
    val dataCount: Int

    /**
     * This is recomputed from readOperation on each access, so reassigning readOperation changes
     * the reported service type, and resolveOperation never affects it.
     */
    val serviceType: ServiceType
        get() {
            return readOperation.serviceType
        }
}
