/*
 * Bundles a Twitter archive recommendation with its service type, optional resolve data and
 * content-access flag, as the CheckupModel typed to that recommendation kind.
 */
package com.dorlalin.core.entity.checkup

import app.resolution.ResolveData
import com.dorlalin.core.entity.selnovel.TwitterArchiveRecommendationModel
import com.dorlalin.core.service.ServiceType

data class TwitterArchivePostCheckupModel(
    override val id: String,
    override val serviceType: ServiceType,
    override val recommendationType: TwitterArchiveRecommendationModel,
    override val resolveData: ResolveData?,
    override val hasContentAccess: Boolean
) : CheckupModel<TwitterArchiveRecommendationModel>
