package com.dorlalin.core.entity.checkup

import app.resolution.ResolveData
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.service.ServiceType

/**
 * Each implementation narrows T to its own recommendation model. resolveData may be null, so
 * callers must handle its absence.
 */
interface CheckupModel<T: RecommendationType> {
    val id: String

    val serviceType: ServiceType

    val recommendationType: T

    val resolveData: ResolveData?

    /**
     * Whether the user has access to the content associated with this checkup item.
     */
    val hasContentAccess: Boolean
}
