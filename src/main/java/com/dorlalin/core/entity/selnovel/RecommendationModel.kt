/*
 * Holds one recommendation's display text, illustration, button label and optional story link
 * alongside the read and resolve operations, data and setting fields required by
 * RecommendationType.
 */
package com.dorlalin.core.entity.selnovel

import com.dorlalin.core.entity.javascript.ServiceOperation
import org.json.JSONObject
import app.resolution.ResolveProgress

/**
 * Equality, hashCode and copy cover every constructor property, including the mutable
 * displayStory, data and operations, so changing them alters equality; resolveType defaults to
 * UPDATE_SETTING.
 */
data class RecommendationModel(
    override val id: String,
    val content: String,
    val contentPlus: String = "",
    val illustration: Int,
    val buttonText: String,
    val storyIdentifier: String?,
    var displayStory: Boolean = true,
    override val settingName: SettingName,
    override var readOperation: ServiceOperation,
    override var resolveOperation: ServiceOperation,
    override var data: JSONObject?,
    override var settingParam: Map<String, Any>? = null,
    override val resolveType: ResolveOperationType = ResolveOperationType.UPDATE_SETTING,
    override val resolveProgress: ResolveProgress = ResolveProgress(false),
    override val dataCount: Int,
    val contentList: List<String>? = null
) : RecommendationType
