/*
 * Holds a messenger recommendation for RecommendationType: display text, illustration, button
 * labels, an optional story identifier and delete settings, plus the operations, JSON data,
 * settings and resolve state the interface requires. Its only computed member is serviceType,
 * which uses the interface's own getter.
 */
package com.dorlalin.core.entity.selnovel

import app.period.DeletePeriod
import app.resolution.ResolveProgress
import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.service.ServiceType
import org.json.JSONObject

/**
 * The var properties are constructor parameters, so changing displayStory, data or the operations
 * after creation also changes equals and hashCode results.
 */
data class MessengerRecommendationModel(
    override val id: String,
    val content: String = "",
    val contentPlus: String = "",
    val illustration: Int = 0,
    val ignoreButtonText: String = "",
    val positiveButtonText: String = "",
    val storyIdentifier: String? = null,
    var displayStory: Boolean = false,
    var isDeleteSetup:Boolean,
    val deletePeriod: DeletePeriod?,
    override val settingName: SettingName,
    override var readOperation: ServiceOperation,
    override var resolveOperation: ServiceOperation,
    override var data: JSONObject?,
    override var settingParam: Map<String, Any>? = null,
    override val resolveType: ResolveOperationType,
    override val resolveProgress: ResolveProgress = ResolveProgress(false),
    override val dataCount: Int,

) :
    RecommendationType {
    override val serviceType: ServiceType
        get() = super<RecommendationType>.serviceType
}
