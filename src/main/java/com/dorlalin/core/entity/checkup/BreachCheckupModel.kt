/*
 * Describes one breach checkup item: its service, breach recommendation, optional resolve data,
 * content access and whether the leak has been reviewed.
 */
package com.dorlalin.core.entity.checkup

import app.resolution.ResolveData
import com.dorlalin.core.entity.selnovel.BreachRecommendationModel
import com.dorlalin.core.service.ServiceType

/**
 * The review button label and enabled flags both default to true unless the caller passes false.
 */
data class BreachCheckupModel(
    override val id: String,
    override val serviceType: ServiceType,
    override val recommendationType: BreachRecommendationModel,
    override val resolveData: ResolveData?,
    override val hasContentAccess: Boolean,
    val hasReviewedLeak: Boolean,
    val showReviewButtonLabel: Boolean = true,
    val enableReviewButton: Boolean = true
) : CheckupModel<BreachRecommendationModel>
