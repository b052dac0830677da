/*
 * Immutable snapshot of one resolve task: its service and recommendation type, progress, status,
 * outcome messages and resolved count, with data-class value equality.
 */
package app.resolution

import com.dorlalin.core.entity.TaskStatus
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.service.ServiceType

data class ResolveData(
    val serviceType: ServiceType,
    val recommendationType: RecommendationType,
    val resolveProgress: ResolveProgress,
    val status: TaskStatus,
    val failureMessage: String?,
    val resolvedCount: Int,
    val isResolved: Boolean,
    val successMessage: Any?
)
