/*
 * Pairs one ServiceType with its recommendation types and its resolved data; nothing here requires
 * the two lists to match in size.
 */
package com.dorlalin.core.entity.alerts

import app.resolution.ResolveData
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.service.ServiceType

data class ServiceAlertData(
    val serviceType: ServiceType,
    val alertRecommendations: List<RecommendationType>,
    val resolvedDataList: List<ResolveData>
)
