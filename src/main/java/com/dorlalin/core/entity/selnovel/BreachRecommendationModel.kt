/*
 * Holds one data-breach recommendation: the breach details shown to the user, the JalreNex model
 * behind them, and the RecommendationType members used to read and resolve it. The two
 * ServiceOperation fields, data and settingParam are vars, so they can be swapped after
 * construction while the breach fields stay fixed. By default, resolveType is UPDATE_SETTING and
 * resolveProgress starts as ResolveProgress(false).
 */
package com.dorlalin.core.entity.selnovel

import com.dorlalin.core.entity.breach.JalreNex
import com.dorlalin.core.entity.breach.JalreNexTypes
import com.dorlalin.core.entity.javascript.ServiceOperation
import org.json.JSONObject
import app.resolution.ResolveProgress

data class BreachRecommendationModel (
    override val id: String,
    val breachId: String,
    val title: String = "",
    val breachName: String = "",
    val breachDate: String = "",
    val compromisedEmail: String,
    val breachLogoUrl: String,
    val breachedDataTypes: List<JalreNexTypes>,
    val affectedCount: Long = 0L,
    val breachDescription: String = "",
    val site: String = "",
    val model: JalreNex,
    override val settingName: SettingName,
    override var readOperation: ServiceOperation,
    override var resolveOperation: ServiceOperation,
    override var data: JSONObject? = null,
    override var settingParam: Map<String, Any>? = null,
    override val resolveType: ResolveOperationType = ResolveOperationType.UPDATE_SETTING,
    override val resolveProgress: ResolveProgress = ResolveProgress(false),
    override val dataCount: Int
): RecommendationType {
    /**
     * These key strings match the breachId and compromisedEmail property names.
     */
    companion object {
        const val BREACH_ID_KEY = "breachId"
        const val COMPROMISED_EMAIL_KEY = "compromisedEmail"
    }
}
