package com.dorlalin.core.entity.checkup

import app.resolution.ResolveData
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.service.ServiceType

/**
 * Checkup model built from a recommendation type and its resolve data.
 */
data class RecommendationCheckupModel(
    override val id: String,
    override val serviceType: ServiceType,
    override val recommendationType: RecommendationType,
    override val resolveData: ResolveData?,
    override val hasContentAccess: Boolean
): CheckupModel<RecommendationType>
