/*
 * Groups one service type with five state flows: four lists of recommendation types, named full,
 * alert, archive and setting, plus one of resolve data. Holders can read but not emit.
 */
package com.dorlalin.core.entity.service

import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.flow.StateFlow
import app.resolution.ResolveData

data class ServiceRecommendationModel(
    val serviceType: ServiceType,
    val fullReadStateFlow: StateFlow<List<RecommendationType>>,
    val alertReadStateFlow: StateFlow<List<RecommendationType>>,
    val archiveReadStateFlow: StateFlow<List<RecommendationType>>,
    val settingReadStateFlow: StateFlow<List<RecommendationType>>,
    val resolveStateFlow: StateFlow<List<ResolveData>>
)
