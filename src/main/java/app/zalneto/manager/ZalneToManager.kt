/*
 * Runs scripts for a service (login, reads, settings reads, resolves, posts and cancellations),
 * each launched as a coroutine on the application scope. Most entry points first fetch or create a
 * cached ServiceScripts bundle for the service type and, optionally, the app. They then either
 * hand off to a job function or, for the reads built here, do four steps: create an operation
 * state on a queue, add it to that queue's active operations, ask the service audit for requests,
 * and mark those requests unfinished before posting them into a web view. The bundle cache is
 * private state shared by every entry point, and ServiceStateEvents are collected from
 * construction on.
 */
package app.zalneto.manager

import android.content.Context
import app.analytics2.AnalyticsTracker
import app.breach.DataBreachesRepository
import app.deeplink.ActionType
import app.di3.ServiceManager
import app.event.EventsObservable
import app.zalneto.repository.ZalneToRepository
import app.events2.ServiceStateEvent
import app.logic.protect.ProtectManager
import app.recommendation2.LogoutClient
import app.recommendation2.RecommendationActions
import app.recommendation2.RecommendationCallbacks
import app.webview.WebViewWrapper
import app.webview.WebViewWrapperFactory
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.entity.script.CancelToken
import com.dorlalin.core.entity.script.ResolveTrigger
import com.dorlalin.core.entity.script.ServiceOperationData
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import scripts.AccountReadExecutorQueue
import scripts.AccountReadExecutorQueue.ReadType
import scripts.ServiceErrorReporter
import scripts.ServiceLoginScriptImpl
import scripts.ServiceReadScript

/**
 * The constructor dependencies are passed unchanged into every ServiceScripts bundle. appContext
 * is used only to build the web view factory.
 */
class ZalneToManager(
    private val zalneToRepository: ZalneToRepository,
    private val serviceManager: ServiceManager,
    private val analyticsManager: AnalyticsTracker,
    private val protectManager: ProtectManager,
    private val dataBreachesRepository: DataBreachesRepository,
    internal val applicationCoroutineScope: CoroutineScope,
    appContext: Context,
) {

    /**
     * runReadScript and the settings read use this factory only when the caller passes no web
     * view.
     */
    internal val webViewFactory = WebViewWrapperFactory(appContext)

    /**
     * The key is the service type alone, or "type:appType" when an app is given. Only this class
     * can reach the map and nothing here removes entries, so a bundle lives as long as the
     * manager.
     */
    private val scriptCache = mutableMapOf<String, ServiceScripts>()

    /**
     * Holds four script objects for one service and optional app, each built lazily on first
     * access. A bundle used only for reads never builds its login or session script. scriptService
     * and protectedScriptService take identical arguments but are separate instances, so
     * operations added to one queue's activeOperations are not seen by the other.
     */
    class ServiceScripts(
        serviceType: ServiceType,
        app: ServiceApp?,
        zalneToRepository: ZalneToRepository,
        serviceManager: ServiceManager,
        analyticsManager: AnalyticsTracker,
        protectManager: ProtectManager,
        dataBreachesRepository: DataBreachesRepository,
        applicationCoroutineScope: CoroutineScope
    ) {
        // Unlike the two queues, this script gets neither the app nor the protect and breach
        // dependencies.
        val baseService by lazy {
            ServiceLoginScriptImpl(
                serviceType,
                zalneToRepository,
                serviceManager,
                analyticsManager,
                applicationCoroutineScope,
            )
        }
        val scriptService: AccountReadExecutorQueue by lazy {
            AccountReadExecutorQueue(
                serviceType,
                app,
                zalneToRepository,
                serviceManager,
                analyticsManager,
                protectManager,
                dataBreachesRepository,
                applicationCoroutineScope,
            )
        }
        val sessionService: ServiceReadScript by lazy {
            ServiceReadScript(
                serviceType,
                zalneToRepository,
                serviceManager,
                analyticsManager,
                applicationCoroutineScope,
            )
        }
        // Used by runReadUserSettingsScriptForType, while runReadScript uses scriptService.
        val protectedScriptService: AccountReadExecutorQueue by lazy {
            AccountReadExecutorQueue(
                serviceType,
                app,
                zalneToRepository,
                serviceManager,
                analyticsManager,
                protectManager,
                dataBreachesRepository,
                applicationCoroutineScope,
            )
        }
    }

    /**
     * Collected on applicationCoroutineScope for the manager's lifetime: a service switched on
     * again gets fresh web views.
     */
    init {
        // The collector is created once and called for each ServiceStateEvent. filterIsInstance
        // drops events of every other type.
        val registerObservers = RegisterObserversCollector(this)
        EventsObservable.eventsFlow.filterIsInstance<ServiceStateEvent>()
            .onEach { registerObservers(it) }
            .launchIn(applicationCoroutineScope)
    }

    /**
     * Suspends, so it can only be called from coroutines, such as those launched on
     * applicationCoroutineScope. For a type value t and app type a, the key is "t:a"; with a null
     * app it is just "t", so the same service with and without an app gets two distinct bundles.
     */
    internal suspend fun getOrCreateServiceBundle(
        serviceType: ServiceType,
        app: ServiceApp?
    ): ServiceScripts {
        val inAppMessageIdentifier = if (app == null) {
            serviceType.type
        } else {
            "${serviceType.type}:${app.type}"
        }

        // installAuthParams runs only when no bundle exists yet for the key, before the bundle is
        // built. It is skipped when getServiceLogin returns null. A cache hit runs neither step.
        return scriptCache.getOrPut(inAppMessageIdentifier) {
            serviceManager.getServiceLogin(serviceType)?.installAuthParams()
            ServiceScripts(
                serviceType,
                app,
                zalneToRepository,
                serviceManager,
                analyticsManager,
                protectManager,
                dataBreachesRepository,
                applicationCoroutineScope,
            )
        }
    }

    /**
     * The caller's token decides which service is cancelled, and the app is always null.
     */
    fun launchTokenScript(
        token: CancelToken
    ) {
        applicationCoroutineScope.launch {
            // The returned bundle is discarded. The call only makes sure the type-only bundle, and
            // its auth params, exist before the continuation runs.
            getOrCreateServiceBundle(
                token.serviceType,
                null
            )
            CancelScriptContinuation(token, this@ZalneToManager, null).run()
        }
    }

    /**
     * The LOGIN token is created here and not returned, so the caller gets no handle on this run.
     */
    fun runLoginScript(
        serviceType: ServiceType,
        logoutClient: LogoutClient?,
        accountType: AccountType
    ) {
        val token = CancelToken(
            serviceAction = ActionType.LOGIN,
            serviceType
        )

        applicationCoroutineScope.launch {
            getOrCreateServiceBundle(
                serviceType,
                null
            )

            // Runs with no web view and a null app, in the type-only bundle created just above.
            logoutScriptJob(null, this@ZalneToManager, serviceType, null, logoutClient, token, accountType)
        }
    }

    /**
     * Call this method when you want to perform Read task for a given [ServiceType].
     * Note that this method can be called from any thread
     */
    fun runReadScriptForType(
        serviceType: ServiceType,
        serviceOperationDataList: List<ServiceOperationData>,
        callback: RecommendationActions,
        source: String,
        readType: AccountType,
        externalWebViewWrapper: WebViewWrapper? = null
    ): CancelToken {
        // Passes a null app, so the read uses the bundle keyed by service type alone.
        return runReadScript(
            serviceType,
            null,
            serviceOperationDataList,
            callback,
            source,
            readType,
            externalWebViewWrapper
        )
    }

    /**
     * Runs only the given operations, as one read, in the bundle keyed by the service type alone.
     * A null source is reported as "app".
     */
    fun runOperationsScriptForType(
        serviceType: ServiceType,
        serviceOperationDataList: List<ServiceOperationData>,
        callback: RecommendationActions,
        source: String?,
        accountType: AccountType,
        externalWebViewWrapper: WebViewWrapper? = null
    ): CancelToken = runReadScript(
        serviceType,
        null,
        serviceOperationDataList,
        callback,
        source ?: "app",
        accountType,
        externalWebViewWrapper
    )

    /**
     * A full read of every read request of the service, then its default read (readScriptJob).
     */
    fun runReadScriptForType(
        serviceType: ServiceType,
        app: ServiceApp?,
        callback: RecommendationActions,
        webViewWrapper: WebViewWrapper?,
        token: CancelToken,
        analyticSource: String,
        accountType: AccountType
    ) {
        // The caller supplies the token, and no bundle is created here before the job runs.
        applicationCoroutineScope.launch {
            readScriptJob(webViewWrapper, this@ZalneToManager, serviceType, app, callback, token, analyticSource, accountType)
        }
    }

    /**
     * The enabled alert reads of the service, then its default read (RunAlertReadScriptJob).
     */
    fun runAutoReadAlertScriptForType(
        serviceType: ServiceType,
        app: ServiceApp?,
        callback: RecommendationActions,
        webViewWrapper: WebViewWrapper?,
        token: CancelToken,
        analyticSource: String,
        accountType: AccountType
    ) {
        applicationCoroutineScope.launch {
            RunAlertReadScriptJob(webViewWrapper, this@ZalneToManager, serviceType, app, callback, token, analyticSource, accountType).run()
        }
    }

    /**
     * The enabled archive reads of the service (readArchiveScriptJob).
     */
    fun runReadArchivedCallsScriptForType(
        serviceType: ServiceType,
        app: ServiceApp?,
        callback: RecommendationActions,
        webViewWrapper: WebViewWrapper?,
        token: CancelToken,
        analyticSource: String,
        accountType: AccountType
    ) {
        applicationCoroutineScope.launch {
            readArchiveScriptJob(webViewWrapper, this@ZalneToManager, serviceType, app, callback, token, analyticSource, accountType)
        }
    }

    /**
     * Reads the service's settings on the protected queue, the one CancelScriptContinuation cancels
     * for SETTINGS, so it runs apart from the other reads.
     */
    fun runReadUserSettingsScriptForType(
        serviceType: ServiceType,
        app: ServiceApp?,
        callback: RecommendationActions,
        webViewWrapper: WebViewWrapper?,
        token: CancelToken,
        analyticSource: String,
        accountType: AccountType
    ) {
        applicationCoroutineScope.launch {
            // The factory is asked with ActionType.SETTINGS, where runReadScript asks with
            // ActionType.READ.
            val webView = webViewWrapper ?: webViewFactory.getWebViewWrapper(serviceType, app, ActionType.SETTINGS)
            val service = getOrCreateServiceBundle(serviceType, app).protectedScriptService
            val operationsListener = service.newOperationState(callback, ReadType.DEFAULT_READ, analyticSource, true)
            // The state is registered before any requests are fetched, so it is tracked even when
            // the service has none.
            service.activeOperations.add(operationsListener)
            // A service with no audit gives an empty list and is then handled the same as a
            // service with no settings requests.
            val requests = service.serviceManager.getServiceAudit(serviceType)
                ?.getAllSettingsServiceOperationRequests(operationsListener) ?: emptyList()
            service.markOperationsUnfinished(operationsListener, requests)
            // With nothing to post, the service is reported resolved at once and no web view
            // request is made.
            if (requests.isEmpty()) {
                operationsListener.onServiceResolved(serviceType)
            } else {
                service.reportActivitySettings(analyticSource, requests)
                service.postRequests(
                    serviceType,
                    service.getServiceUrl(serviceType, service.app),
                    requests,
                    webView,
                    ServiceErrorReporter(serviceType, service),
                    token.token,
                    operationsListener
                )
            }
        }
    }

    /**
     * Returns the new READ token at once, before any of the launched work has run. The coroutine
     * later passes token.token to postRequests. An app passed here picks the "type:appType"
     * bundle.
     */
    fun runReadScript(
        serviceType: ServiceType,
        app: ServiceApp? = null,
        serviceOperationDataList: List<ServiceOperationData>,
        callback: RecommendationActions,
        analyticSource: String,
        accountType: AccountType,
        externalWebViewWrapper: WebViewWrapper? = null
    ): CancelToken {
        val token = CancelToken(
            serviceAction = ActionType.READ,
            serviceType
        )

        applicationCoroutineScope.launch {
            val webView = externalWebViewWrapper ?: webViewFactory.getWebViewWrapper(
                serviceType,
                app,
                ActionType.READ
            )

            val serviceScriptBundle = getOrCreateServiceBundle(
                serviceType,
                app
            )

            val service = serviceScriptBundle.scriptService

            val operationToken = token.token

            val operationsListener = service.newOperationState(
                callback,
                ReadType.DEFAULT_READ,
                analyticSource,
                false
            )
            // Added to the queue's active operations before the requests are known, the same order
            // the settings read uses.
            val existingList = service.activeOperations
            existingList.add(operationsListener)

            // Null when the service has no audit or the audit gives no read request. The data
            // list, state, web view and account type are all handed to the audit to build it.
            val op = service.serviceManager.getServiceAudit(serviceType)
                ?.getReadServiceOperationRequest(
                    serviceOperationDataList,
                    operationsListener,
                    webView,
                    accountType
                )

            // orEmpty turns a null result into an empty list, so the state is marked with no
            // unfinished requests.
            service.markOperationsUnfinished(
                operationsListener,
                op.orEmpty()
            )

            if (op == null) {
                // no read request available for this service
                operationsListener.onServiceResolved(serviceType)
            } else {
                // The URL comes from the queue's own app.
                val serviceUrl = service.getServiceUrl(
                    serviceType,
                    service.app
                )

                service.reportActivitySettings(
                    analyticSource,
                    op
                )

                // A new ServiceErrorReporter is created for each read, bound to this service type
                // and queue.
                service.postRequests(
                    serviceType,
                    serviceUrl,
                    op,
                    webView,
                    ServiceErrorReporter(
                        serviceType,
                        service
                    ),
                    operationToken,
                    operationsListener
                )
            }
        }

        return token
    }

    /**
     * Always uses the type-only bundle and a null app. The analytic source is fixed to "summary",
     * and the RESOLVE token is returned before the job runs.
     */
    internal fun resolveRecommendation(
        serviceType: ServiceType,
        recommendationType: RecommendationType,
        callback: RecommendationCallbacks,
        resolveTrigger: ResolveTrigger,
        webViewWrapper: WebViewWrapper? = null
    ): CancelToken {
        val token = CancelToken(
            serviceAction = ActionType.RESOLVE,
            serviceType
        )

        applicationCoroutineScope.launch {
            getOrCreateServiceBundle(
                serviceType,
                null
            )

            resolveScriptJob(webViewWrapper, this@ZalneToManager, serviceType, null, recommendationType, callback, resolveTrigger, token, "summary")
        }
        return token
    }

    /** The scope the scripts run in; a post published from a dialog outlives the dialog. */
    val scope: CoroutineScope get() = applicationCoroutineScope

    /** Publishes postMessage on the service, in the given web view or the service's own. */
    suspend fun publishPost(
        scanner: WebViewWrapper?,
        service: ServiceType,
        accountIndex: ServiceApp?,
        postMessage: String,
        callback: RecommendationCallbacks,
        actionToken: CancelToken
    ) = publishPostScriptJob(scanner, this, service, accountIndex, postMessage, callback, actionToken)

    /**
     * Starts connecting an account of serviceType in the given web view, or in the service's LOGIN
     * web view; the client hears of each step. Cancelled through launchTokenScript(token).
     */
    fun startLogin(
        webViewWrapper: WebViewWrapper?,
        serviceType: ServiceType,
        client: LogoutClient,
        token: CancelToken,
        accountType: AccountType
    ) {
        // Uses the caller's token and web view. Unlike runLoginScript, it does not call
        // getOrCreateServiceBundle itself.
        applicationCoroutineScope.launch {
            RunLoginScriptJob(webViewWrapper, this@ZalneToManager, serviceType, null, client, token, accountType).run()
        }
    }
}
