/*
 * Holds one archivable recommendation for the post archiving setting. It carries display text, an
 * illustration id, a button label, whether archiving is set up and an optional delete period, plus
 * the operations and data its interface requires.
 */
package com.dorlalin.core.entity.selnovel

import app.period.DeletePeriod
import app.resolution.ResolveProgress
import com.dorlalin.core.entity.javascript.ServiceOperation
import org.json.JSONObject

/**
 * The setting name, settingParam, resolve type and progress have defaults, so callers must pass
 * both operations, data and dataCount. Content is a var and can change, while contentPlus cannot.
 */
data class FacebookArchiveRecommendationModel(
    override val id: String,
    var content: String,
    val contentPlus: String,
    val illustration: Int,
    val buttonText: String,
    val isFacebookArchiveSetup: Boolean,
    val deletePeriod: DeletePeriod?,
    override val settingName: SettingName = SettingName.FACEBOOK_ARCHIVING_POSTS,
    override var readOperation: ServiceOperation,
    override var resolveOperation: ServiceOperation,
    override var data: JSONObject?,
    override var settingParam: Map<String, Any>? = null,
    override val resolveType: ResolveOperationType = ResolveOperationType.DELETE_ITEMS_ONE_BY_ONE,
    override val resolveProgress: ResolveProgress = ResolveProgress(false),
    override val dataCount: Int
) : ArchivableRecommendationType
