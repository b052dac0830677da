/*
 * Models one archived-Instagram-posts recommendation as a value satisfying
 * ArchivableRecommendationType, pairing its display text with the operations that read and resolve
 * it.
 */
package com.dorlalin.core.entity.selnovel

import app.period.DeletePeriod
import app.resolution.ResolveProgress
import com.dorlalin.core.entity.javascript.ServiceOperation
import org.json.JSONObject

/**
 * As a data class, equals, hashCode and copy cover every constructor field, including the mutable
 * content, data and operations, so changing those changes equality; resolveType defaults to
 * DELETE_ITEMS_ONE_BY_ONE.
 */
data class InstagramArchiveRecommendationModel
    (
    override val id: String,
    var content: String,
    val contentPlus: String,
    val illustration: Int,
    val buttonText: String,
    val isInstagramArchiveSetup: Boolean,
    val postCount: Int,
    val deletePeriod: DeletePeriod? = null,
    override val settingName: SettingName = SettingName.INSTAGRAM_ARCHIVE_POSTS,
    override var readOperation: ServiceOperation,
    override var resolveOperation: ServiceOperation,
    override var data: JSONObject?,
    override var settingParam: Map<String, Any>? = null,
    override val resolveType: ResolveOperationType = ResolveOperationType.DELETE_ITEMS_ONE_BY_ONE,
    override val resolveProgress: ResolveProgress = ResolveProgress(false),
    override val dataCount: Int
) : ArchivableRecommendationType
