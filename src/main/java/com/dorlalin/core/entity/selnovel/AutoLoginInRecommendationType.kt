/*
 * Bundles one recommendation setting with its login outcome (isLoggedIn, loginError), alongside
 * the read and resolve ServiceOperation values that RecommendationType requires. The id defaults
 * to a fresh random UUID string, and toString prints all eleven properties in declaration order.
 */
package com.dorlalin.core.entity.selnovel

import com.dorlalin.core.entity.javascript.ServiceOperation
import org.json.JSONObject
import app.resolution.ResolveProgress
import java.util.UUID

/**
 * As a data class, equals and hashCode use every constructor property, including the var ones, so
 * reassigning readOperation or data changes the hash of an instance already held in a set.
 */
data class AutoLoginInRecommendationType(
        override val id: String = UUID.randomUUID().toString(),
        override val settingName: SettingName,
        override  var readOperation: ServiceOperation,
        override var resolveOperation: ServiceOperation,
        override var settingParam: Map<String, Any>? = null,
        override val resolveType: ResolveOperationType,
        override val resolveProgress: ResolveProgress = ResolveProgress(false),
        override var data: JSONObject? = null,
        override val dataCount: Int = 0,
        val isLoggedIn: Boolean?,
        val loginError: String?

) : RecommendationType {

    /**
     * Hand-written toString replaces the generated one, so a property added to the constructor
     * must also be appended here; null fields print as null.
     */
    override fun toString(): String = buildString {
        append("AutoLoginInRecommendationType(")
        append("id=").append(id).append(", ")
        append("settingName=").append(settingName).append(", ")
        append("readOperation=").append(readOperation).append(", ")
        append("resolveOperation=").append(resolveOperation).append(", ")
        append("settingParam=").append(settingParam).append(", ")
        append("resolveType=").append(resolveType).append(", ")
        append("resolveProgress=").append(resolveProgress).append(", ")
        append("data=").append(data).append(", ")
        append("dataCount=").append(dataCount).append(", ")
        append("isLoggedIn=").append(isLoggedIn).append(", ")
        append("loginError=").append(loginError)
        append(")")
    }
}
