package app.resolve2

import com.dorlalin.core.service.ServiceType

class LinkedInResolveErrorTask(
    private val task: LinkedIn2FAResolveTask,
    private val serviceType: ServiceType?, private val errorMessage: String?
) {
    /**
     * Suspends until the task has handled the error; both values may be null, a null service type
     * standing for the task's own.
     */
    suspend fun run() {
        task.handleOperationError(serviceType ?: task.serviceType, errorMessage)
    }
}
