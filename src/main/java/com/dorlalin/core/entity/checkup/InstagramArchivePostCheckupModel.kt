/*
 * A checkup item tied to an Instagram archive recommendation model.
 */
package com.dorlalin.core.entity.checkup

import app.resolution.ResolveData
import com.dorlalin.core.entity.selnovel.InstagramArchiveRecommendationModel
import com.dorlalin.core.service.ServiceType

/**
 * As a data class with only val properties, it compares by value and can only be changed through
 * copy.
 */
data class InstagramArchivePostCheckupModel(
    override val id: String,
    override val serviceType: ServiceType,
    override val recommendationType: InstagramArchiveRecommendationModel,
    override val resolveData: ResolveData?,
    override val hasContentAccess: Boolean
): CheckupModel<InstagramArchiveRecommendationModel>
