/*
 * A general recommendation for any setting. Its default id is a random UUID string, so each
 * instance gets a fresh id unless the caller passes one.
 */
package com.dorlalin.core.entity.selnovel

import app.resolution.ResolveProgress
import com.dorlalin.core.entity.javascript.ServiceOperation
import org.json.JSONObject
import java.util.UUID

/**
 * Unlike the archive model, resolveType has no default and must be given, while data starts null.
 */
data class GenericRecommendationType(
    override val id: String = UUID.randomUUID().toString(),
    override val settingName: SettingName,
    override var readOperation: ServiceOperation,
    override var resolveOperation: ServiceOperation,
    override var settingParam: Map<String, Any>? = null,
    override val resolveType: ResolveOperationType,
    override val resolveProgress: ResolveProgress = ResolveProgress(false),
    override var data: JSONObject? = null,
    override val dataCount: Int
) : RecommendationType
