/*
 * Runs service operation requests one batch at a time through a first-in, first-out queue of
 * ScriptRunner entries. postRequests wraps each call's requests in one runner, a
 * JalreNexEndpointExecutor for IXROLIX and a WebViewScriptRunner otherwise, appends it on the main
 * dispatcher and starts processing if the queue is idle. The head entry stays current until its
 * completion callback removes it and moves to the next. The queue, currentRequest and processing
 * are only changed inside Dispatchers.Main blocks, and cancelRequest drops queued entries by token
 * and terminates the running one.
 */
package scripts

import app.di3.ServiceManager
import app.zalneto.repository.ZalneToRepository
import app.webview.PageResourceListener
import app.webview.WebViewWrapper
import com.dorlalin.core.entity.javascript.ServiceOperationRequest
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class ServiceOperationExecutorQueue constructor(
    private val zalneToRepository: ZalneToRepository,
    private val applicationCoroutineScope: CoroutineScope,
    private val serviceManager: ServiceManager
) {

    /**
     * The head entry whose callback is pending; cleared on completion, when the queue runs empty,
     * or on cancel.
     */
    private var currentRequest: ScriptRunner? = null
    /**
     * The running entry stays at index 0 until its callback fires, so later posts wait behind it.
     */
    internal val queue = ArrayList<ScriptRunner>()

    fun postRequest(
        serviceType: ServiceType,
        serviceUrl: String,
        request: ServiceOperationRequest,
        webViewWrapper: WebViewWrapper,
        errorListener: PageResourceListener,
        cancelToken: String,
    ) {
        // A single posted request has no callback handler, so its results reach no
        // ServiceReadListener.
        postRequests(
            serviceType,
            serviceUrl,
            listOf(request),
            webViewWrapper,
            errorListener,
            cancelToken,
            callbackHandler = null
        )
    }

    fun postRequests(
        serviceType: ServiceType,
        serviceUrl: String,
        requests: List<ServiceOperationRequest>,
        webViewWrapper: WebViewWrapper,
        errorListener: PageResourceListener,
        cancelToken: String,
        callbackHandler: ServiceReadListener?,
    ) {
        // IXROLIX requests from one call are bundled into a single JalreNexEndpointExecutor,
        // which is queued as one entry. IxroLix's login borrows Google's login operation and runs
        // on its page, as other services' requests do.
        applicationCoroutineScope.launch {
            // The first request's operation decides, and the parameter is only a fallback for an
            // empty list; for example, a batch whose first operation is IXROLIX goes to the
            // IXROLIX branch even when serviceType is GOOGLE.
            when (requests.firstOrNull()?.serviceOperation?.serviceType ?: serviceType) {
                // The ArrayList copy keeps this entry's list apart from the caller's list.
                ServiceType.IXROLIX -> withContext(Dispatchers.Main) {
                    queue.add(
                        JalreNexEndpointExecutor(
                            ArrayList(requests),
                            cancelToken,
                            callbackHandler,
                            serviceManager
                        )
                    )
                    // Checked on the main dispatcher like every change to processing, so a post
                    // made while another entry runs just waits in the queue.
                    if (!processing) processNextInQueue()
                }

                // Other service types run in the service's WebView, one batch per queue entry.
                else -> withContext(Dispatchers.Main) {
                    queue.add(
                        WebViewScriptRunner(
                            serviceType,
                            serviceUrl,
                            requests,
                            webViewWrapper,
                            errorListener,
                            cancelToken,
                            callbackHandler,
                            zalneToRepository
                        )
                    )
                    if (!processing) processNextInQueue()
                }
            }
        }
    }

    /**
     * True from when an entry becomes current until its callback runs with the queue empty.
     */
    internal var processing = false

    /**
     * Makes the head current and registers a completion callback that frees it and recurses; with
     * an empty queue it resets to idle.
     */
    private fun processNextInQueue() {
        if (queue.isNotEmpty()) {
            processing = true
            val nextItemInQueue = queue.first()
            currentRequest = nextItemInQueue
            nextItemInQueue.setCallback {
                applicationCoroutineScope.launch {
                    withContext(Dispatchers.Main) {
                        // If cancelRequest already removed this entry, the removal does nothing
                        // and the queue still advances.
                        queue.remove(nextItemInQueue)
                        currentRequest = null
                        processing = false
                        processNextInQueue()
                    }
                }
            }
        } else {
            currentRequest = null
            processing = false
        }
    }

    /**
     * Matches the token against each runner's getServiceName, for queued and running entries
     * alike.
     */
    fun cancelRequest(token: String) {
        applicationCoroutineScope.launch {
            withContext(Dispatchers.Main) {
                // The running entry is the queue's head, so a matching one is removed from the
                // queue here as well.
                queue.removeAll { (it.getServiceName() == token) }
                if (currentRequest?.getServiceName() == token) {
                    val request = currentRequest
                    currentRequest = null
                    // currentRequest is cleared before terminate is called, so only the local
                    // reference reaches the runner.
                    request?.terminate()
                }
            }
        }
    }

}
