/*
 * Data holder for a recommendation resolved by updating a setting, where settingName, both
 * operations, data and dataCount must be supplied. Display text defaults to empty strings and the
 * illustration to 0.
 */
package com.dorlalin.core.entity.selnovel

import com.dorlalin.core.entity.javascript.ServiceOperation

import app.resolution.ResolveProgress

import org.json.JSONObject

/**
 * Only displayStory among the display fields can change after construction, and that change alters
 * equality; storyIdentifier stays null unless given.
 */
data class TwoFARecommendationModel(
    override val id: String,
    val content: String = "",
    val contentPlus: String = "",
    val illustration: Int = 0,
    val buttonText: String = "",
    val storyIdentifier: String? = null,
    var displayStory: Boolean = false,

    //Setting:
    override val settingName: SettingName,
    override var readOperation: ServiceOperation,
    override var resolveOperation: ServiceOperation,
    override var data: JSONObject?,
    override var settingParam: Map<String, Any>? = null,

    //Resolve
    override val resolveType: ResolveOperationType = ResolveOperationType.UPDATE_SETTING,
    override val resolveProgress: ResolveProgress = ResolveProgress(false),

    //DataList
    override val dataCount: Int
): RecommendationType
