/*
 * Immutable snapshot of one archive task's service, recommendation type, progress, count, status
 * and attached message.
 */
package archive.task

import com.dorlalin.core.entity.TaskStatus
import com.dorlalin.core.entity.selnovel.ArchivableRecommendationType
import com.dorlalin.core.service.ServiceType

data class ArchiveTaskData(
    val serviceType: ServiceType,
    val archivableRecommendationType: ArchivableRecommendationType,
    val progress: Int,
    val archiveDataCount: Int,
    val status: TaskStatus,
    val message: Any?
)
