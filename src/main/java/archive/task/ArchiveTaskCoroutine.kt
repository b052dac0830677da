/*
 * Drives one ArchiveTask through STARTED and ACTIVE before runTask, then COMPLETED or FAILED, with
 * cleanup and a listener call on each path.
 */
package archive.task

import com.dorlalin.core.entity.TaskStatus

class ArchiveTaskCoroutine(
    private val task: ArchiveTask
) {
    suspend fun run() {

        // A task cancelled before the run gets no status change, listener call or stopService
        // here.
        if (task.cancelled) {
            return
        }

        try {
            task.setStatus(TaskStatus.STARTED)
            task.listener?.notifyFailed(
                task.serviceType,
                task.recommendationType,
                task.payload
            )
            task.setStatus(TaskStatus.ACTIVE)
            task.runTask()
            task.cleanup()
            task.setStatus(TaskStatus.COMPLETED)
            task.listener?.notifyError(
                task.serviceType,
                task.recommendationType,
                task.archivedCount,
                task.payload
            )
        } catch (ex: Exception) {
            task.cleanup()
            task.setStatus(TaskStatus.FAILED)
            task.listener?.notifyDone(
                task.serviceType,
                task.recommendationType,
                task.payload
            )
        }

        task.stopService()
    }

}
