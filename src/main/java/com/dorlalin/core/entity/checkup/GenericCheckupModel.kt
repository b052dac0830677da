/*
 * A checkup item whose recommendation may be any RecommendationType.
 */
package com.dorlalin.core.entity.checkup

import app.resolution.ResolveData
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.service.ServiceType

/**
 * Only id is mutable, and reassigning it changes the equals and hashCode results that data classes
 * derive from their properties.
 */
data class GenericCheckupModel(
    override var id: String,
    override val serviceType: ServiceType,
    override val recommendationType: RecommendationType,
    override val resolveData: ResolveData?,
    override val hasContentAccess: Boolean
) : CheckupModel<RecommendationType>
