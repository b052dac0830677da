package app.util

import com.dorlalin.core.entity.selnovel.ArchivableRecommendationType

/**
 * The key one archive task is kept under: one task at a time per service read operation.
 */
fun keyOf(recommendation: ArchivableRecommendationType): String =
    "${recommendation.serviceType.type}:${recommendation.readOperation.type}"
