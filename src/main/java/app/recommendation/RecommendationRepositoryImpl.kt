/*
 * Keeps the recommendations of each service in memory and runs the tasks that resolve them one by
 * one. Each ServiceType gets a Store, made on first use, with a merged cache, four list flows, a
 * resolve flow and a map of per-recommendation resolve entries. resolveRecommendation parks its
 * callers in an entry and starts one task. Results come back through the ResolveListener callbacks
 * or through onTaskUpdated for archives. Each callback builds a ResolveData and hands it to
 * updateResolveTask, which updates the flows, tells the observers, drops a completed
 * recommendation and resumes the callers. All shared state sits behind the single lock, and a
 * ServiceStateEvent drops a service's Store so that it is rebuilt from scratch.
 */
package app.recommendation

import android.content.Context
import app.archive.ServiceGateway
import app.alerts2.AlertHandler
import app.analytics2.AnalyticsTracker
import app.tornerel.BreachAlertUseCase
import app.di3.ServiceManager
import app.event.EventsObservable
import app.events2.ResolveEvent
import app.events2.ServiceStateEvent
import app.zalneto.manager.ZalneToManager
import app.logic.protect.ProtectManager
import app.report.ReportRepository
import app.resolution.ResolveData
import app.resolution.ResolveListener
import app.resolution.ResolveProgress
import app.resolution.ResolveSettings
import app.resolution.ResolveTask
import app.resolve2.FacebookMessengerResolveTask
import app.resolve2.GenericResolveTask
import app.util.recommendationKey
import app.service.ServiceController
import app.usecase.ServiceListSource
import app.webview.WebViewWrapper
import archive.task.ArchiveTaskData
import com.dorlalin.core.entity.TaskStatus
import com.dorlalin.core.entity.javascript.service.FacebookOperation
import com.dorlalin.core.entity.selnovel.ArchivableRecommendationType
import com.dorlalin.core.entity.selnovel.BreachRecommendationModel
import com.dorlalin.core.entity.selnovel.FeatureType
import com.dorlalin.core.entity.selnovel.MessengerRecommendationModel
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.entity.selnovel.TwoFARecommendationModel
import com.dorlalin.core.entity.script.ResolveTrigger
import com.dorlalin.core.entity.script.ServiceOperationData
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.service.ServiceRecommendationModel
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Registers itself as the archive gateway's result listener in init, and sets itself as the
 * listener of each resolve task it starts, so all progress returns to the callbacks below.
 */
class RecommendationRepositoryImpl(
    private val context: Context,
    internal val zalneToManager: ZalneToManager,
    internal val serviceManager: ServiceManager,
    internal val userDataManager: ServiceController,
    internal val archiveRepository: ServiceGateway,
    internal val reportRepository: ReportRepository,
    internal val analyticsManager: AnalyticsTracker,
    internal val protectManager: ProtectManager,
    internal val alertManager: AlertHandler,
    internal val autoLoginUseCase: ServiceListSource,
    internal val acknowledgeJalreNexUseCase: BreachAlertUseCase,
    internal val applicationCoroutineScope: CoroutineScope,
) : RecommendationRepository, ResolveListener, ServiceGateway.ResultListener {

    /**
     * Resolve state of one recommendation, kept in its service's resolveTaskInfoMap under
     * recommendationKey, so two recommendations with equal keys share one entry. active is true
     * from runResolveTask until a terminal update. continuationSet holds the suspended callers of
     * resolveRecommendation. stateFlow receives every ResolveData. On COMPLETED, CANCELLED or
     * FAILED the entry is removed, so the next resolve starts from a fresh NONE entry.
     */
    internal data class ResolveTaskInfo(
        var resolveData: ResolveData,
        var task: ResolveTask?,
        var active: Boolean,
        var analyticSource: String?,
        val stateFlow: MutableStateFlow<ResolveData?>,
        val continuationSet: HashSet<Continuation<ResolveData>>
    )

    /**
     * Per-service state. The default for serviceRecommendationModel is built from the same flow
     * instances, so writes to the fields reach its holders. evictStore replaces the whole Store,
     * so flows handed out before an eviction are not the ones written afterwards.
     */
    internal data class Store(
        val serviceType: ServiceType,
        val fullStateFlow: MutableStateFlow<List<RecommendationType>> = MutableStateFlow(ArrayList()),
        val alertStateFlow: MutableStateFlow<List<RecommendationType>> = MutableStateFlow(ArrayList()),
        val settingStateFlow: MutableStateFlow<List<RecommendationType>> = MutableStateFlow(ArrayList()),
        val archiveStateFlow: MutableStateFlow<List<RecommendationType>> = MutableStateFlow(ArrayList()),
        var cache: MutableList<RecommendationType> = ArrayList(),
        val resolveTaskInfoMap: MutableMap<String, ResolveTaskInfo> = LinkedHashMap(),
        val resolveStateFlow: MutableStateFlow<List<ResolveData>> = MutableStateFlow(ArrayList()),
        @Volatile var isAttemptingLogin: Boolean = false,
        val serviceRecommendationModel: ServiceRecommendationModel = ServiceRecommendationModel(
            serviceType,
            fullStateFlow,
            alertStateFlow,
            archiveStateFlow,
            settingStateFlow,
            resolveStateFlow,
        ),
    )

    /**
     * Picks the flow that publishToFlow overwrites; UNIQUE overwrites none of the four and only
     * merges into the cache.
     */
    internal enum class RefreshTarget { FULL, ALERT, ARCHIVE, SETTINGS, UNIQUE }

    /**
     * One monitor guards stores, observers, activeTasks and every ResolveTaskInfo. JVM monitors
     * are reentrant, so helpers such as getStore and getResolveTaskInfo can lock again while a
     * caller already holds it.
     */
    internal val lock = Any()
    internal val stores = mutableMapOf<ServiceType, Store>()
    /**
     * Every observer call in this class is made while holding lock, so a listener that blocks also
     * holds up every resolve callback.
     */
    internal val observers = mutableSetOf<RecommendationRepository.RecommendationListener>()
    /**
     * Searched by service type in stopFetching and cancelResolveTask; find returns only the first
     * task for a service.
     */
    internal val activeTasks = mutableSetOf<ResolveTask>()

    /**
     * Runs once at construction, so the archive listener and the event subscription are live
     * before any method is called.
     */
    init {
        archiveRepository.setListener(this)
        // For AMAZON or ALEXA, an event for either one refreshes both. It launches startFetching
        // for each and then evicts both stores again, and every eviction sends onFetchStarted once
        // more.
        val onServiceStateChanged: suspend (ServiceStateEvent) -> Unit = { event ->
            evictStore(event.serviceType, event.enabled)
            if (event.serviceType == ServiceType.AMAZON || event.serviceType == ServiceType.ALEXA) {
                applicationCoroutineScope.launch {
                    startFetching(ServiceType.AMAZON)
                    startFetching(ServiceType.ALEXA)
                    evictStore(ServiceType.AMAZON, event.enabled)
                    evictStore(ServiceType.ALEXA, event.enabled)
                }
            }
        }
        // Collected on applicationCoroutineScope for as long as that scope lives. For an enabled
        // event, observers hear onFetchStarted from evictStore and then onFetchFinished. For a
        // disabled event they only hear onFetchStarted.
        EventsObservable.eventsFlow
            .filterIsInstance<ServiceStateEvent>()
            .onEach { event ->
                onServiceStateChanged(event)
                if (event.enabled) {
                    synchronized(lock) {
                        observers.forEach { it.onFetchFinished(event.serviceType) }
                    }
                }
            }
            .launchIn(applicationCoroutineScope)
    }

    override suspend fun fetchRecommendations(
        serviceType: ServiceType,
        recommendations: List<ServiceOperationData>,
        analyticSource: String?,
        webView: WebViewWrapper?,
    ): List<RecommendationType> = withContext(Dispatchers.Default) {
        // The work runs on Dispatchers.Default, so the calling thread is not held, and the result
        // is whatever the job returns.
        FetchUniqueRecommendations(this@RecommendationRepositoryImpl, serviceType, analyticSource, recommendations, webView).run()
    }

    override suspend fun resolveRecommendation(
        recommendation: RecommendationType,
        resolveTrigger: ResolveTrigger,
        analyticSource: String?,
        webView: WebViewWrapper?,
        cache: ResolveSettings?,
    ): ResolveData {
        // Every caller for the same recommendation parks its continuation in one shared set, and
        // only the first caller, while the entry is inactive, starts a task. Later callers just
        // wait. All of them are resumed together with the same terminal ResolveData from
        // updateResolveTask.
        // An archive outlives the screen, which hands it no WebView: it runs in the service's own
        // resolve WebView.
        val taskWebView = webView ?: if (recommendation !is ArchivableRecommendationType) null
            else zalneToManager.webViewFactory.getWebViewWrapper(recommendation.readOperation.serviceType, null, app.deeplink.ActionType.RESOLVE)
        // The block runs inline. For a breach, runResolveTask completes and resumes the
        // continuation before the block returns, and suspendCoroutine then returns that
        // ResolveData without suspending. If runResolveTask throws, the exception leaves this
        // call.
        return suspendCoroutine { cont ->
            synchronized(lock) {
                // Creates an inactive entry with status NONE when none exists yet.
                val resolveTaskInfo = getResolveTaskInfo(recommendation)
                resolveTaskInfo.continuationSet += cont
                // A second caller while a task runs adds only its continuation. Its trigger,
                // source, WebView and settings are ignored, and it gets the first caller's final
                // ResolveData.
                if (!resolveTaskInfo.active) {
                    runResolveTask(
                        recommendation,
                        resolveTaskInfo,
                        resolveTrigger,
                        analyticSource,
                        taskWebView,
                        cache
                    )
                }
            }
        }
    }

    /**
     * Reports a running task's progress as an ACTIVE ResolveData with resolvedCount set to
     * executed. A callback that arrives after a terminal update finds a fresh inactive entry, made
     * by getResolveTaskInfo and left in the map, and is otherwise dropped.
     */
    override fun onTaskProgress(
        serviceType: ServiceType,
        recommendation: RecommendationType,
        progress: Int,
        executed: Int,
        message: Any?
    ) {
        synchronized(lock) {
            val taskInfo = getResolveTaskInfo(recommendation)
            if (taskInfo.active) {
                val prevResolveData = taskInfo.resolveData
                // copy keeps any other ResolveProgress fields from the previous update and changes
                // only loading and progress.
                val resolveProgress = prevResolveData.resolveProgress.copy(
                    isLoading = true,
                    progress = progress
                )

                val resolveData = ResolveData(
                    serviceType = serviceType,
                    recommendationType = recommendation,
                    resolveProgress = resolveProgress,
                    status = TaskStatus.ACTIVE,
                    failureMessage = null,
                    resolvedCount = executed,
                    isResolved = false,
                    successMessage = message
                )

                updateResolveTask(
                    recommendation = recommendation,
                    taskInfo = taskInfo,
                    resolveData = resolveData,
                    isCompleted = false
                )
            }
        }
    }

    /**
     * Runs a fetch for this one operation without a WebView. It returns the first recommendation
     * whose readOperation equals the operation, or null when the fetch yields none.
     */
    override suspend fun performOperation(
        operationType: ServiceType,
        serviceOperationData: ServiceOperationData,
        analyticSource: String?,
    ): RecommendationType? {
        val listReco = fetchRecommendations(
            serviceType = operationType,
            recommendations = listOf(serviceOperationData),
            analyticSource = analyticSource,
            null
        )

        return listReco.firstOrNull { it.readOperation == serviceOperationData.serviceOperation }
    }

    /**
     * Drops what the service's store holds and reads its recommendations again in full; listeners
     * hear the fetch start and finish, as on an enabled ServiceStateEvent, before the read's results.
     */
    override fun startFetching(serviceType: ServiceType) {
        evictStore(serviceType, true)
        synchronized(lock) { observers.forEach { it.onFetchFinished(serviceType) } }
        // The returned flow is dropped and the read is launched, so this returns before any data
        // arrives. Listeners have already heard onFetchStarted and onFetchFinished.
        getFullStateFlow(serviceType, null, "app")
    }

    /**
     * The data of a dark web email was cleared: its breaches leave the cache and the listeners
     * hear that the email's connection changed.
     */
    override fun notifyFailure(serviceId: String) {
        synchronized(lock) {
            // filter builds a separate list, and removeRecommendation assigns a new cache rather
            // than changing this one, so removing while iterating is fine.
            getStore(ServiceType.IXROLIX).cache
                .filter { it is BreachRecommendationModel && it.compromisedEmail == serviceId }
                .forEach { removeRecommendation(it) }
            observers.forEach { it.onConnectionChanged(ServiceType.IXROLIX, serviceId) }
        }
    }

    /**
     * Cancels and pauses the first active task for the service, but leaves it in activeTasks,
     * which only cancelResolveTask clears. Observers get onSettingChanged with an empty setting
     * type, and an empty account name when no alias exists.
     */
    override fun stopFetching(serviceType: ServiceType) {
        synchronized(lock) {
            val runningTask = activeTasks.find { it.serviceType == serviceType }
            runningTask?.cancel()
            runningTask?.onPaused()

            val accountName =
                userDataManager.getAccountAlias(serviceType, getAccountType(serviceType)) ?: ""
            observers.forEach { it.onSettingChanged(serviceType, accountName, "") }
        }
    }

    /**
     * Ends the resolve with status FAILED and resolvedCount 0. Parked callers are resumed normally
     * with this data, not with an exception.
     */
    override fun onResolveFailed(
        serviceType: ServiceType,
        recommendation: RecommendationType,
        failureMessage: String?,
        message: Any?
    ) {
        synchronized(lock) {
            val taskInfo = getResolveTaskInfo(recommendation)
            if (taskInfo.active) {
                val prevResolveData = taskInfo.resolveData
                val resolveProgress = prevResolveData.resolveProgress.copy(isLoading = false)

                val resolveData = ResolveData(
                    serviceType = serviceType,
                    recommendationType = recommendation,
                    resolveProgress = resolveProgress,
                    status = TaskStatus.FAILED,
                    failureMessage = failureMessage,
                    resolvedCount = 0,
                    isResolved = false,
                    successMessage = message
                )

                // Runs before updateResolveTask, so observers hear onSettingChanged before
                // onRecommendationUpdated and before the entry is removed.
                cancelResolveTask(serviceType, recommendation)
                updateResolveTask(
                    recommendation = recommendation,
                    taskInfo = taskInfo,
                    resolveData = resolveData,
                    isCompleted = true
                )
            }
        }
    }

    /**
     * Marks the task as loading and sets progress back to 0, so a restarted task does not show the
     * progress of an earlier run.
     */
    override fun onResolveStarted(
        serviceType: ServiceType,
        recommendation: RecommendationType,
        message: Any?
    ) {
        synchronized(lock) {
            val taskInfo = getResolveTaskInfo(recommendation)
            if (taskInfo.active) {
                val prevResolveData = taskInfo.resolveData
                val resolveProgress = prevResolveData.resolveProgress.copy(
                    isLoading = true,
                    progress = 0
                )

                val resolveData = ResolveData(
                    serviceType = serviceType,
                    recommendationType = recommendation,
                    resolveProgress = resolveProgress,
                    status = TaskStatus.ACTIVE,
                    failureMessage = null,
                    resolvedCount = 0,
                    isResolved = false,
                    successMessage = message
                )

                updateResolveTask(
                    recommendation = recommendation,
                    taskInfo = taskInfo,
                    resolveData = resolveData,
                    isCompleted = false
                )
            }
        }
    }

    /**
     * Ends the resolve as COMPLETED with progress 100 and the task's resolvedCount.
     * updateResolveTask then also removes the recommendation from the cache and from all flows.
     */
    override fun onResolveCompleted(
        serviceType: ServiceType,
        recommendation: RecommendationType,
        resolvedCount: Int,
        message: Any?
    ) {
        synchronized(lock) {
            val taskInfo = getResolveTaskInfo(recommendation)
            if (taskInfo.active) {
                val prevResolveData = taskInfo.resolveData
                val resolveProgress = prevResolveData.resolveProgress.copy(
                    isLoading = false,
                    progress = 100
                )

                val resolveData = ResolveData(
                    serviceType = serviceType,
                    recommendationType = recommendation,
                    resolveProgress = resolveProgress,
                    status = TaskStatus.COMPLETED,
                    failureMessage = null,
                    resolvedCount = resolvedCount,
                    isResolved = true,
                    successMessage = message
                )

                cancelResolveTask(serviceType, recommendation)
                val settingName = recommendation.settingName
                // Reads taskInfo.analyticSource before updateResolveTask clears it, so this
                // tracking must stay ahead of that call. Only ACTIVITY settings are tracked and
                // scored.
                if (settingName.featureType == FeatureType.ACTIVITY) {
                    analyticsManager.trackSettingChange(
                        serviceType,
                        settingName,
                        resolvedCount,
                        taskInfo.analyticSource ?: "app"
                    )
                    protectManager.updateSettingScore(recommendation.settingName)
                }
                updateResolveTask(
                    recommendation = recommendation,
                    taskInfo = taskInfo,
                    resolveData = resolveData,
                    isCompleted = true
                )
            }
        }
    }

    /**
     * Ends the resolve as CANCELLED. The recommendation stays cached and listed, and only its
     * entry is dropped.
     */
    override fun onResolveCancelled(
        serviceType: ServiceType,
        recommendation: RecommendationType,
        message: Any?
    ) {
        synchronized(lock) {
            val taskInfo = getResolveTaskInfo(recommendation)
            if (taskInfo.active) {
                val prevResolveData = taskInfo.resolveData
                val resolveProgress = prevResolveData.resolveProgress.copy(isLoading = false)

                val resolveData = ResolveData(
                    serviceType = serviceType,
                    recommendationType = recommendation,
                    resolveProgress = resolveProgress,
                    status = TaskStatus.CANCELLED,
                    failureMessage = null,
                    resolvedCount = 0,
                    isResolved = false,
                    successMessage = message
                )

                cancelResolveTask(serviceType, recommendation)
                updateResolveTask(
                    recommendation = recommendation,
                    taskInfo = taskInfo,
                    resolveData = resolveData,
                    isCompleted = true
                )
            }
        }
    }

    /**
     * Looks in the store of readOperation.serviceType, not of any serviceType a callback passes
     * in. A missing entry is created inactive with status NONE and no task.
     */
    internal fun getResolveTaskInfo(recommendationType: RecommendationType): ResolveTaskInfo {
        synchronized(lock) {
            val key = recommendationKey(recommendationType)
            val serviceType = recommendationType.readOperation.serviceType
            val store = getStore(serviceType)
            return store.resolveTaskInfoMap.getOrPut(key) {
                ResolveTaskInfo(
                    resolveData = ResolveData(
                        serviceType = serviceType,
                        recommendationType = recommendationType,
                        resolveProgress = ResolveProgress(false),
                        status = TaskStatus.NONE,
                        failureMessage = null,
                        resolvedCount = 0,
                        isResolved = false,
                        successMessage = null
                    ),
                    task = null,
                    active = false,
                    analyticSource = null,
                    stateFlow = MutableStateFlow(null),
                    continuationSet = HashSet()
                )
            }
        }
    }

    /**
     * Returns one ResolveData per cached recommendation, in cache order. It also creates a NONE
     * entry for each recommendation that lacks one. For example, a cache of three with one running
     * yields the running data plus two NONE entries.
     */
    internal fun getRecommendationsList(serviceType: ServiceType): ArrayList<ResolveData> {
        synchronized(lock) {
            val cache = getStore(serviceType).cache
            val rList = ArrayList<ResolveData>()
            for (recommendation in cache) {
                val taskInfo = getResolveTaskInfo(recommendation)
                rList += taskInfo.resolveData
            }
            return rList
        }
    }

    /**
     * The only place where an entry's result is applied. The order is: store the data and the
     * active flag, finish the task and callers, publish, remove if COMPLETED, then drop the entry
     * if terminal.
     */
    internal fun updateResolveTask(
        recommendation: RecommendationType,
        taskInfo: ResolveTaskInfo,
        resolveData: ResolveData,
        isCompleted: Boolean
    ) {
        synchronized(lock) {
            taskInfo.resolveData = resolveData
            taskInfo.active = !isCompleted

            if (isCompleted) {
                // Clearing listener before cancel keeps any callback that cancel triggers from
                // coming back into this class.
                taskInfo.task?.apply {
                    listener = null
                    cancel()
                }
                taskInfo.task = null
                taskInfo.analyticSource = null
                // Copying and clearing before resuming keeps the set from being changed while it
                // is iterated. An empty set simply resumes no one.
                val contList = taskInfo.continuationSet.toList()
                taskInfo.continuationSet.clear()
                contList.forEach { c -> c.resume(resolveData) }
            }

            taskInfo.stateFlow.value = resolveData

            observers.forEach { listener -> listener.onRecommendationUpdated(resolveData) }

            val serviceType = recommendation.readOperation.serviceType
            val store = getStore(serviceType)
            // Rebuilt from the whole cache. On COMPLETED this runs before removeRecommendation and
            // before the entry is removed, so the list still carries the completed item's data.
            store.resolveStateFlow.value = getRecommendationsList(serviceType)

            // Only COMPLETED dismisses and removes the recommendation. FAILED and CANCELLED leave
            // it in the cache and in every flow.
            if (resolveData.status == TaskStatus.COMPLETED) {
                observers.forEach { listener -> listener.onRecommendationDismissed(recommendation) }
                removeRecommendation(recommendation)
                if (recommendation.readOperation == FacebookOperation.READ_OFF_FACEBOOK_ACTIVITY_SETTING) {
                    alertManager.refresh()
                }
            }

            // Terminal statuses drop the entry, so the next resolveRecommendation for this key
            // gets active false and starts a new task.
            when (resolveData.status) {
                TaskStatus.COMPLETED,
                TaskStatus.CANCELLED,
                TaskStatus.FAILED -> {
                    synchronized(lock) {
                        val key = recommendationKey(recommendation)
                        val recommendationStore = getStore(recommendation.readOperation.serviceType)
                        recommendationStore.resolveTaskInfoMap.remove(key)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Called only from inside synchronized(lock). It removes the service's first active task from
     * the set, and nothing when none is found. It does not stop the task; updateResolveTask
     * cancels it through taskInfo.task.
     */
    private fun cancelResolveTask(serviceType: ServiceType, recommendation: RecommendationType) {
        val task = activeTasks.find { it.serviceType == serviceType }
        activeTasks.remove(task)
        val accountType = getAccountType(serviceType)
        val accountName = userDataManager.getAccountAlias(serviceType, accountType) ?: ""
        observers.forEach { it.onSettingChanged(serviceType, accountName, recommendation.settingName.type) }
    }

    /**
     * Removes every cached item with the same key. It assigns new lists instead of changing the
     * old ones, so snapshots already sent to observers or flows stay as they were.
     * resolveStateFlow is not updated here.
     */
    private fun removeRecommendation(recommendation: RecommendationType) {
        synchronized(lock) {
            val serviceType = recommendation.readOperation.serviceType
            val store = getStore(serviceType)
            val key = recommendationKey(recommendation)

            val newCache = ArrayList(store.cache.filter { recommendationKey(it) != key })
            store.cache = newCache
            val snapshot = ArrayList(newCache)
            store.fullStateFlow.value = snapshot
            observers.forEach { it.onRecommendationsChanged(store.serviceType, snapshot) }

            store.archiveStateFlow.value = store.archiveStateFlow.value.filter { recommendationKey(it) != key }
            store.alertStateFlow.value = store.alertStateFlow.value.filter { recommendationKey(it) != key }
            store.settingStateFlow.value = store.settingStateFlow.value.filter { recommendationKey(it) != key }
        }
    }

    /**
     * Called under lock from resolveRecommendation. It sets active first, so any caller that
     * arrives meanwhile only waits. The type checks run in order, and the first match picks the
     * branch.
     */
    private fun runResolveTask(
        recommendationType: RecommendationType,
        resolveTaskInfo: ResolveTaskInfo,
        resolveTrigger: ResolveTrigger,
        analyticsSource: String?,
        webView: WebViewWrapper?,
        cache: ResolveSettings?
    ) {
        synchronized(lock) {
            val serviceType = recommendationType.readOperation.serviceType
            resolveTaskInfo.active = true
            resolveTaskInfo.analyticSource = analyticsSource
            // The archive runs inside archiveRepository. Its updates return through onTaskUpdated,
            // and taskInfo.task stays null.
            if (recommendationType is ArchivableRecommendationType) {
                val archivedCount = serviceManager.getRecommendationCount(serviceType, recommendationType)
                analyticsManager.trackResolutionTwo(
                    serviceType,
                    recommendationType,
                    resolveTrigger,
                    archivedCount,
                    analyticsSource
                )
                archiveRepository.startArchiving(
                    recommendation = recommendationType,
                    resolveTrigger = resolveTrigger,
                    analyticsSource = analyticsSource,
                    webView = webView,
                    cache = cache
                )
            } else if (recommendationType is BreachRecommendationModel) {
                // A breach resolves at once without a task: a resolvedCount of 1, an
                // acknowledgement launched in the background and a posted ResolveEvent.
                // updateResolveTask then completes the entry and resumes the caller during this
                // same call.
                val resolveProgress = resolveTaskInfo.resolveData.resolveProgress.copy(
                    isLoading = false,
                    progress = 100
                )

                val resolveData = ResolveData(
                    serviceType = serviceType,
                    recommendationType = recommendationType,
                    resolveProgress = resolveProgress,
                    status = TaskStatus.COMPLETED,
                    failureMessage = null,
                    resolvedCount = 1,
                    isResolved = true,
                    successMessage = null
                )
                serviceManager.recordDeletedDataCount(serviceType, recommendationType)
                analyticsManager.trackResolutionTwo(
                    serviceType,
                    recommendationType,
                    resolveTrigger,
                    resolveData.resolvedCount,
                    analyticsSource
                )
                applicationCoroutineScope.launch {
                    acknowledgeJalreNexUseCase.run(listOf(recommendationType.model))
                }
                val ev = ResolveEvent(
                    UUID.randomUUID().toString(),
                    serviceType,
                    recommendationType,
                    resolveData.resolvedCount,
                    true,
                    null
                )
                EventsObservable.post(ev)
                updateResolveTask(
                    recommendation = recommendationType,
                    taskInfo = resolveTaskInfo,
                    resolveData = resolveData,
                    isCompleted = true
                )
            } else if (recommendationType is TwoFARecommendationModel) {
                // The 2FA branch tells observers that the connection changed and hands them a
                // one-item list, tracks a count of 0, and gets its task from the service audit.
                val resolveData = resolveTaskInfo.resolveData
                val resolveServiceType = resolveData.serviceType
                val accountName =
                    userDataManager.getAccountAlias(
                        serviceType,
                        getAccountType(serviceType)
                    ) ?: ""
                observers.forEach { listener ->
                    listener.onConnectionChanged(resolveServiceType, accountName)
                    listener.onRecommendationsChanged(resolveServiceType, listOf(recommendationType))
                }

                analyticsManager.trackResolutionTwo(
                    serviceType,
                    recommendationType,
                    resolveTrigger,
                    0,
                    analyticsSource
                )
                val accountAudit = serviceManager.getServiceAudit(resolveServiceType)
                val resolveTask = accountAudit?.get2FATask(
                    recommendationType,
                    webView,
                    resolveTrigger,
                    analyticsSource ?: "app"
                ) ?: run {
                    resolveTaskInfo.active = false
                    resolveTaskInfo.analyticSource = null
                    resolveTaskInfo.continuationSet.clear()
                    throw IllegalStateException("No 2FA Task found")
                }

                resolveTask.listener = this
                resolveTaskInfo.task = resolveTask
                // Only this branch adds its task to activeTasks, which lets stopFetching and
                // cancelResolveTask find it by service.
                activeTasks.add(resolveTask)
                resolveTask.start()
            } else if (recommendationType is MessengerRecommendationModel) {
                val archivedCount = serviceManager.getRecommendationCount(serviceType, recommendationType)
                analyticsManager.trackResolutionTwo(
                    serviceType,
                    recommendationType,
                    resolveTrigger,
                    archivedCount,
                    analyticsSource
                )

                // The messenger task, like the generic one below, reports back through the
                // ResolveListener callbacks of this class, set as listener before start.
                val resolveTask = FacebookMessengerResolveTask(
                    context = context,
                    recommendationType = recommendationType,
                    resolveTrigger = resolveTrigger,
                    serviceType = resolveTaskInfo.resolveData.serviceType,
                    analyticSource = analyticsSource ?: "app",
                    webView = webView
                )
                resolveTask.listener = this
                resolveTaskInfo.task = resolveTask
                resolveTask.start()
            } else {
                // Any other type gets a GenericResolveTask, after the same count tracking as
                // archives and messages.
                val archivedCount = serviceManager.getRecommendationCount(serviceType, recommendationType)
                analyticsManager.trackResolutionTwo(
                    serviceType,
                    recommendationType,
                    resolveTrigger,
                    archivedCount,
                    analyticsSource
                )

                val resolveTask = GenericResolveTask(
                    context,
                    recommendationType,
                    resolveTrigger,
                    resolveTaskInfo.resolveData.serviceType,
                    webView,
                    analyticsSource
                )
                resolveTask.listener = this
                resolveTaskInfo.task = resolveTask
                resolveTask.start()
            }
        }
    }

    /**
     * For IXROLIX only: every breach for this email found in the full flow is saved to the report
     * repository, then removed from the cache.
     */
    override fun cleanCachedRecommendationsForEmail(email: String) {
        // Runs later on applicationCoroutineScope, so the cache still holds these breaches when
        // this returns.
        applicationCoroutineScope.launch {
            synchronized(lock) {
                val serviceType = ServiceType.IXROLIX
                val store = getStore(serviceType)
                val cache = store.cache
                val breaches = ArrayList<BreachRecommendationModel>()
                // Reads a copy of the full flow but removes from the cache by equals. A breach
                // found in the flow but not in the cache is still saved. Only fullStateFlow is
                // updated, and observers are not called.
                ArrayList(store.fullStateFlow.value).forEach {
                    if (it is BreachRecommendationModel && it.compromisedEmail == email) {
                        breaches.add(it)
                    }
                }
                breaches.forEach {
                    reportRepository.saveBreachRecommendation(
                        it,
                        email,
                        it.breachName,
                        it.breachId,
                        getAccountType(serviceType)
                    )
                    cache.remove(it)
                }
                store.fullStateFlow.value = ArrayList(cache)
            }
        }
    }

    /**
     * Only breach models are passed on, always with the source "summary"; other types are filtered
     * out.
     */
    override fun notifyResolved(recommendations: List<RecommendationType>, resolveTrigger: ResolveTrigger) {
        applicationCoroutineScope.launch {
            MarkBreachesAcknowledgedJob(this@RecommendationRepositoryImpl, recommendations.filterIsInstance<BreachRecommendationModel>(), resolveTrigger, "summary").run()
        }
    }

    override fun addListener(observer: RecommendationRepository.NoOpRecommendationListener) {
        synchronized(lock) { observers.add(observer) }
    }

    override fun removeListener(observer: RecommendationRepository.NoOpRecommendationListener) {
        synchronized(lock) { observers.remove(observer) }
    }

    /**
     * Maps an archive task's status to the matching callback, inside a launched coroutine, so it
     * runs after this returns. PAUSED is reported as progress and keeps the entry ACTIVE, FAILED
     * carries no failure message, and NONE is ignored.
     */
    override fun onTaskUpdated(taskData: ArchiveTaskData) {
        applicationCoroutineScope.launch {
            val recommendationType = taskData.archivableRecommendationType
            val serviceType = recommendationType.readOperation.serviceType
            val progress = taskData.progress
            val archivedCount = taskData.archiveDataCount
            val message = taskData.message
            val status = taskData.status
            when (status) {
                TaskStatus.STARTED -> onResolveStarted(serviceType, recommendationType, message)
                TaskStatus.ACTIVE -> onTaskProgress(
                    serviceType,
                    recommendationType,
                    progress,
                    archivedCount,
                    message
                )

                TaskStatus.PAUSED -> onTaskProgress(
                    serviceType,
                    recommendationType,
                    progress,
                    archivedCount,
                    message
                )

                TaskStatus.CANCELLED -> onResolveCancelled(
                    serviceType,
                    recommendationType,
                    message
                )

                TaskStatus.FAILED -> onResolveFailed(serviceType, recommendationType, null, message)
                TaskStatus.COMPLETED -> onResolveCompleted(
                    serviceType,
                    recommendationType,
                    archivedCount,
                    message
                )

                TaskStatus.NONE -> Unit
            }
        }
    }

    /**
     * Replaces each cached item in place with the version serviceManager returns, then swaps in
     * that version wherever the same key appears in the alert, archive or setting lists. Items not
     * in the cache are kept as they are. For example, cache [A,B] and alerts [B,C] become [A',B']
     * and [B',C]. Observers are not called.
     */
    override fun refreshLocalCache(serviceType: ServiceType) {
        applicationCoroutineScope.launch {
            synchronized(lock) {
                val store = getStore(serviceType)

                val recommendations = store.cache
                val map = LinkedHashMap<String, RecommendationType>()

                for (i in recommendations.indices) {
                    recommendations[i] = serviceManager.getUpdatedRecommendation(
                        serviceType = serviceType,
                        recommendation = recommendations[i],
                        archived = false,
                    )
                    map[recommendationKey(recommendations[i])] = recommendations[i]
                }

                val archiveStateFlow = ArrayList(store.archiveStateFlow.value)
                for (i in archiveStateFlow.indices) {
                    map[recommendationKey(archiveStateFlow[i])]?.let { r ->
                        archiveStateFlow[i] = r
                    }
                }

                val alertStateFlow = ArrayList(store.alertStateFlow.value)
                for (i in alertStateFlow.indices) {
                    map[recommendationKey(alertStateFlow[i])]?.let { r ->
                        alertStateFlow[i] = r
                    }
                }

                val settingStateFlow = ArrayList(store.settingStateFlow.value)
                for (i in settingStateFlow.indices) {
                    map[recommendationKey(settingStateFlow[i])]?.let { r ->
                        settingStateFlow[i] = r
                    }
                }
                store.alertStateFlow.value  = alertStateFlow
                store.archiveStateFlow.value = archiveStateFlow
                store.settingStateFlow.value = settingStateFlow
                store.fullStateFlow.value    = ArrayList(store.cache)
            }
        }
    }

    /**
     * Returns the store's flow at once and fills it later through the launched read job. The store
     * is looked up before the launch, so the returned flow belongs to the store that exists now.
     */
    fun getFullStateFlow(
        serviceType: ServiceType,
        webView: WebViewWrapper?,
        analyticSource: String
    ): MutableStateFlow<List<RecommendationType>> {
        val store = getStore(serviceType)
        applicationCoroutineScope.launch {
            ReadRecommendationsFlowJob(this@RecommendationRepositoryImpl, serviceType, analyticSource, webView).run()
        }
        return store.fullStateFlow
    }

    /**
     * Merges the list into the cache, then sets the chosen flow to exactly this list. For FULL,
     * mergeIntoCache leaves fullStateFlow alone, so it gets the list and not the merged cache. For
     * example, with cache [A,B], ALERT [B',C] gives a cache and full flow of [A,B',C] and alerts
     * of [B',C]. UNIQUE updates only the cache and the full flow.
     */
    internal fun publishToFlow(
        serviceType: ServiceType,
        type: RefreshTarget,
        list: List<RecommendationType>
    ) {
        synchronized(lock) {
            val store = getStore(serviceType)
            val flow = when (type) {
                RefreshTarget.FULL     -> store.fullStateFlow
                RefreshTarget.ARCHIVE  -> store.archiveStateFlow
                RefreshTarget.ALERT    -> store.alertStateFlow
                RefreshTarget.SETTINGS -> store.settingStateFlow
                RefreshTarget.UNIQUE   -> null
            }
            mergeIntoCache(store, list, type != RefreshTarget.FULL)
            flow?.let { it.value = ArrayList(list) }
        }
    }

    /**
     * Dropping the Store discards its cache, flows and resolve entries. The next getStore builds
     * an empty one, and task callbacks for the old entries then find fresh inactive ones.
     */
    internal fun evictStore(serviceType: ServiceType, connected: Boolean) {
        synchronized(lock) {
            stores.remove(serviceType)
            observers.forEach {
                it.onFetchStarted(serviceType)
            }
        }
    }

    /**
     * An existing key is overwritten at its position and a new one is added at the end, so cache
     * [A,B] with incoming [B',C] gives [A,B',C]. 2FA models are never cached. Observers always get
     * the snapshot, and fullStateFlow gets it only when the flag is true.
     */
    internal fun mergeIntoCache(
        store: Store,
        incoming: List<RecommendationType>,
        protectFullStateFlow: Boolean
    ) {
        synchronized(lock) {
            val cache = store.cache

            val indexMap = HashMap<String, Int>()
            cache.forEachIndexed { i, r -> indexMap[recommendationKey(r)] = i }

            incoming.forEach { r ->
                if (r is TwoFARecommendationModel) return@forEach

                val idx = indexMap[recommendationKey(r)]
                if (idx != null) cache[idx] = r
                else cache.add(r)
            }
            val snapshot = ArrayList(cache)
            observers.forEach { it.onRecommendationsChanged(store.serviceType, snapshot) }

            if (protectFullStateFlow) {
                store.fullStateFlow.value = snapshot
            }
        }
    }

    /**
     * Asks serviceManager for the service's preferred account type, passing PERSONAL along with
     * the service; the account-alias lookups use it.
     */
    internal fun getAccountType(serviceType: ServiceType): AccountType {
        return serviceManager.getPreferredAccountType(serviceType, AccountType.PERSONAL)
    }

    /**
     * Creates an empty Store on first use and after every eviction, so callers never get null.
     */
    internal fun getStore(serviceType: ServiceType): Store {
        synchronized(lock) {
            return stores.getOrPut(serviceType) { Store(serviceType) }
        }
    }
}
