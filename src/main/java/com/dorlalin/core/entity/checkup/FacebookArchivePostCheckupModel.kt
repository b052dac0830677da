package com.dorlalin.core.entity.checkup

import app.resolution.ResolveData
import com.dorlalin.core.entity.selnovel.FacebookArchiveRecommendationModel
import com.dorlalin.core.service.ServiceType

/**
 * Unlike the other checkup models, the recommendation type and resolve data can be updated after creation.
 */
class FacebookArchivePostCheckupModel(
    override val id: String,
    override val serviceType: ServiceType,
    override var recommendationType: FacebookArchiveRecommendationModel,
    override var resolveData: ResolveData?,
    override val hasContentAccess: Boolean
): CheckupModel<FacebookArchiveRecommendationModel>
