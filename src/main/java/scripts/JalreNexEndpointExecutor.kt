/*
 * Runs a batch of exposure lookups, one per request and keyed by the request's email, and hands
 * each outcome to that request's own callback. setCallback starts every lookup in parallel on the
 * IO dispatcher inside a private scope and waits for all of them. It then tells the listener the
 * service is resolved and finally calls the given callback. A failing lookup becomes an "error"
 * JSResponse plus an analytics event instead of aborting the batch. terminate cancels the scope,
 * and the completion handler still runs the callback.
 */
package scripts

import app.analytics2.AnalyticsTracker
import app.remote.api.JalreNexService
import com.dorlalin.core.entity.javascript.ServiceOperationRequest
import com.dorlalin.core.entity.web.JSResponse
import com.dorlalin.core.service.ServiceType
import app.di4.ServiceCallbacks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import app.di3.ServiceManager
import retrofit2.HttpException
import app.service.data.ServiceOperationRequestProvider.ServiceEventListener

class JalreNexEndpointExecutor constructor(
    private val requests: ArrayList<ServiceOperationRequest>,
    private val cancelToken: String,
    private val serviceListener: ServiceEventListener?,
    serviceManager: ServiceManager
) : ScriptRunner {

    /**
     * Must be assigned before setCallback runs; an unset read throws inside the lookup and is
     * turned into an error response by the catch.
     */
    lateinit var jsHelper: JalreNexService
    /**
     * Used on both the success and the error path, so it must be assigned before setCallback.
     */
    lateinit var analyticsManager: AnalyticsTracker
    /**
     * SupervisorJob keeps one failed child from cancelling its siblings; cancelling this scope
     * stops every running lookup.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    init {
        ServiceCallbacks.ServiceCallbacksHolder.INSTANCE.onSettingsUpdated(this)
    }

    override fun getServiceName() = cancelToken

    override fun setCallback(callback: () -> Unit) {
        scope.launch {
            // All asyncs start before any is awaited, so lookups run concurrently; an empty list
            // skips straight to onServiceResolved.
            val asyncResults = requests.map { request ->
                async(Dispatchers.IO) {
                    try {
                        executeRequest(request)
                    } catch (e: Exception) {
                        // On this path the listener is notified before the callback, the reverse
                        // of the success path.
                        serviceListener?.onOperationRequested(ServiceType.IXROLIX, request)
                        // For an HttpException with code 404 this yields "code: 404. message: "
                        // followed by the HTTP message.
                        val message = if (e is HttpException) "code: ${e.code()}. message: ${e.message()}" else e.message
                        val msg: String =
                            "IxroLix executor encountered an error for email: ${request.params?.get("email") as? String}. Error: $message"
                        analyticsManager.trackOperation(ServiceType.IXROLIX, request.serviceOperation, msg)
                        request.callback.invoke(JSResponse(request.id, "error", msg, null))
                    }
                }
            }
            asyncResults.awaitAll()
            // Resolution is reported only while this coroutine is still active.
            if (isActive) {
                serviceListener?.onServiceResolved(ServiceType.IXROLIX)
            }
        }.invokeOnCompletion {
            if (scope.isActive) {
                scope.cancel()
            }
            callback()
        }
    }

    override fun terminate() {
        serviceListener?.onServiceDisconnected(ServiceType.IXROLIX)
        scope.cancel()
    }

    /**
     * A missing or blank email throws IllegalStateException, which the caller's catch turns into
     * an error response. For example, null params give a null email.
     */
    private suspend fun executeRequest(request: ServiceOperationRequest) {
        val email = request.params?.get("email") as? String
        if (email.isNullOrBlank()) {
            throw IllegalStateException("Found empty email for operation ${request.serviceOperation}")
        }
        val status: String
        val result: String?
        val error: String?

        val jsResult = jsHelper.getJalreNexExposures(email)
        // A successful response is reported with the status "undefined", not "success".
        status = if (jsResult.isSuccessful) "undefined" else "error"
        // error is set only when jsResult.isSuccessful is false and result only when it is true, so at most
        // one is non-null.
        error = jsResult.errorBody()?.takeIf { !jsResult.isSuccessful }?.string()
        result = if (jsResult.isSuccessful) jsResult.body() else null

        // On success the error is null, so the tracked operation carries no message.
        analyticsManager.trackOperation(ServiceType.IXROLIX, request.serviceOperation, error)
        val response = JSResponse(
            request.id,
            status,
            error,
            result
        )
        request.callback.invoke(response)
        serviceListener?.onOperationRequested(ServiceType.IXROLIX, request)
    }
}
