package app.util

import com.dorlalin.core.entity.selnovel.BreachRecommendationModel
import com.dorlalin.core.entity.selnovel.RecommendationType

/**
 * The key one recommendation is kept under across reads, whose ids are new on each read: a breach
 * by its breach id (the scan cache hands its keys to the acknowledgments as breach ids), any other
 * recommendation by its service, read operation and setting.
 */
fun RecommendationType.recommendationKey(): String =
    if (this is BreachRecommendationModel) breachId
    else "${serviceType.type}:${readOperation.type}:${settingName.type}"

@JvmName("recommendationKeyOf")
fun recommendationKey(recommendation: RecommendationType): String = recommendation.recommendationKey()
