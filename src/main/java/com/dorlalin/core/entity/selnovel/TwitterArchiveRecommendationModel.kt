/*
 * Immutable-by-default data holder for a recommendation about Twitter archive tweets, pairing
 * display text and an illustration resource with the operations that read and resolve the setting.
 * The setting name, the one-by-one delete resolve type and a not-started ResolveProgress are
 * defaulted, so callers must pass the operations, data and dataCount.
 */
package com.dorlalin.core.entity.selnovel

import com.dorlalin.core.entity.javascript.ServiceOperation

import app.period.DeletePeriod

import app.resolution.ResolveProgress

import org.json.JSONObject

/**
 * Because content, buttonText and isTwitterArchiveSetUp are var constructor properties, changing
 * them in place also changes equals and hashCode, and the default ResolveProgress(false) is
 * created fresh for each instance.
 */
data class TwitterArchiveRecommendationModel(
    override val id: String,
    var content: String,
    val contentPlus: String,
    val illustration: Int,
    var buttonText: String,
    var isTwitterArchiveSetUp: Boolean,

    //Delete period
    val deletePeriod: DeletePeriod? = null,

    //Setting
    override var settingName: SettingName = SettingName.TWITTER_ARCHIVE_TWEETS,
    override var readOperation: ServiceOperation,
    override var resolveOperation: ServiceOperation,
    override var data: JSONObject?,
    override var settingParam: Map<String, Any>? = null,

    //Resolve
    override val resolveType: ResolveOperationType = ResolveOperationType.DELETE_ITEMS_ONE_BY_ONE,
    override val resolveProgress: ResolveProgress = ResolveProgress(false),

    //DataList
    override val dataCount: Int
): ArchivableRecommendationType
