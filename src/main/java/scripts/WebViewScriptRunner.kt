package scripts

import android.webkit.JavascriptInterface
import app.service.data.ServiceOperationRequestProvider.ServiceEventListener
import app.webview.PageResourceListener
import app.webview.WebViewWrapper
import app.zalneto.repository.ZalneToRepository
import com.dorlalin.core.entity.javascript.ServiceOperationRequest
import com.dorlalin.core.entity.web.JSResponse
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Runs one batch of service operation requests in a service's WebView: loads the service page,
 * injects the service script each time a page has finished loading, hands every unfinished request
 * to the script and passes the script's messages back to the requests' callbacks through the
 * JavaScript bridge. A request is finished once its callback returns true; when the last one is,
 * the service counts as resolved and the queue moves on.
 */
class WebViewScriptRunner(
    private val serviceType: ServiceType,
    private val serviceUrl: String,
    requests: List<ServiceOperationRequest>,
    private val webViewWrapper: WebViewWrapper,
    private val errorListener: PageResourceListener,
    private val cancelToken: String,
    private val serviceListener: ServiceEventListener?,
    private val zalneToRepository: ZalneToRepository,
) : ScriptRunner {

    // WebView calls and callbacks all run on the main thread.
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Unfinished requests by id, in the order they were posted.
     */
    private val pending = LinkedHashMap<String, ServiceOperationRequest>().apply {
        requests.forEach { put(it.id, it) }
    }
    private var onFinished: (() -> Unit)? = null
    private var finished = false

    private val pageListener = object : PageResourceListener() {
        override fun onPageFinished(url: String?) {
            scope.launch { runPendingRequests() }
        }
    }

    /**
     * Registered under [BRIDGE_NAME]; the script posts each answer as a JSON object with the
     * request's id, a method, an error and params.
     */
    private val bridge = object {
        @JavascriptInterface
        fun postMessage(message: String?) {
            scope.launch { onMessage(message) }
        }
    }

    override fun getServiceName() = cancelToken

    override fun setCallback(callback: () -> Unit) {
        onFinished = callback
        scope.launch {
            if (pending.isEmpty() || webViewWrapper.disposed) {
                finish(resolved = pending.isEmpty())
                return@launch
            }
            webViewWrapper.addPageResourceListener(errorListener)
            webViewWrapper.addPageResourceListener(pageListener)
            webViewWrapper.addJavascriptInterface(bridge, BRIDGE_NAME)
            // A disposed WebView can never answer, so the batch ends as disconnected.
            webViewWrapper.addDisposeCallback { scope.launch { terminate() } }
            webViewWrapper.loadUrl(serviceUrl)
        }
    }

    override fun terminate() {
        if (finished) return
        finish(resolved = false)
    }

    /**
     * A page loaded afresh has lost the script, so it is injected again and every unfinished
     * request is handed to it again.
     */
    private fun runPendingRequests() {
        if (finished) return
        val script = zalneToRepository.getJumboJavascript()?.script
        if (script.isNullOrBlank()) {
            // Without a script no request can run: each one is answered with an error.
            pending.values.toList().forEach { request ->
                scope.launch {
                    onResponse(request, JSResponse(request.id, null, NO_SCRIPT_ERROR, null))
                }
            }
            return
        }
        webViewWrapper.evaluateJavascript(script)
        pending.values.forEach { request ->
            val message = JSONObject()
                .put("id", request.id)
                .put("method", request.serviceOperation.type)
                .put("params", JSONObject(request.serviceOperation.settingsParam + request.params.orEmpty()))
            webViewWrapper.evaluateJavascript("window.$SCRIPT_ENTRY && window.$SCRIPT_ENTRY.run($message);")
        }
    }

    private suspend fun onMessage(message: String?) {
        if (finished || message == null) return
        val json = try {
            JSONObject(message)
        } catch (e: Exception) {
            return
        }
        val request = pending[json.optString("id")] ?: return
        val response = JSResponse(
            json.optString("id"),
            json.optString("method").takeIf { json.has("method") && !json.isNull("method") },
            json.opt("error")?.takeIf { !json.isNull("error") }?.toString(),
            json.opt("params")?.takeIf { !json.isNull("params") }?.toString()
        )
        onResponse(request, response)
    }

    private suspend fun onResponse(request: ServiceOperationRequest, response: JSResponse) {
        // The callback returns false while its operation still waits for more messages.
        val done = request.callback.invoke(response)
        if (!done || finished || pending.remove(request.id) == null) return
        serviceListener?.onOperationRequested(serviceType, request)
        if (pending.isEmpty()) {
            finish(resolved = true)
        }
    }

    private fun finish(resolved: Boolean) {
        if (finished) return
        finished = true
        webViewWrapper.removePageResourceListener(pageListener)
        webViewWrapper.removePageResourceListener(errorListener)
        webViewWrapper.removeJavascriptInterface(BRIDGE_NAME)
        if (resolved) {
            serviceListener?.onServiceResolved(serviceType)
        } else {
            serviceListener?.onServiceDisconnected(serviceType)
        }
        onFinished?.invoke()
        onFinished = null
        scope.cancel()
    }

    companion object {
        /**
         * The name the bridge object is given in the page.
         */
        const val BRIDGE_NAME = "JumboAndroid"

        /**
         * The object the service script defines in the page; its run(request) starts an operation.
         */
        const val SCRIPT_ENTRY = "JumboScript"

        private const val NO_SCRIPT_ERROR = "{\"type\":\"noScript\"}"
    }
}
