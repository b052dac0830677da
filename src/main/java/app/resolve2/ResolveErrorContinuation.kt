package app.resolve2

import com.dorlalin.core.service.ServiceType

// Reports a resolve error for the given service back to the resolve task.
class ResolveErrorContinuation internal constructor(
   private val serviceType: ServiceType,
   private val resolveClient: Github2FAResolveTask,
   private val operationId: String,
) {
   /**
    * Forwards the service type and operation id to the resolve task, then always returns Unit.
    */
   suspend fun invoke(): Any? {
      resolveClient.handleOperationError(this.serviceType, this.operationId)
      return Unit
   }
}
