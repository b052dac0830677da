/*
 * Tracks one archiving job per recommendation key and reports its state through LiveData, a shared
 * listener and suspended continuations. startArchiving looks up or creates an ArchiveTaskInfo in
 * archiveTasks, and startTask gets an ArchiveTask from the service audit, registers this object as
 * its callback and launches it. The task's notify callbacks each build an ArchiveTaskData with a
 * fixed status and pass it to updateTask. updateTask publishes it and, for finishing statuses,
 * detaches and cancels the task, resumes waiters and drops the map entry. Reads and changes of
 * archiveTasks and entry state run under lock, which is reentrant, so updateTask and getTaskInfo
 * work inside blocks that already hold it.
 */
package app.archive

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.alerts.AlertsPolicy
import app.di3.ServiceManager
import app.event.EventsObservable
import app.events2.ArchiveContentEvent
import app.period.ArchiveStorage
import app.resolution.ResolveSettings
import app.service.ServiceController
import app.util.keyOf
import app.webview.WebViewWrapper
import archive.task.ArchiveTask
import archive.task.ArchiveTaskData
import archive.task.RecommendationCallback
import com.dorlalin.core.entity.TaskStatus
import com.dorlalin.core.entity.selnovel.ArchivableRecommendationType
import com.dorlalin.core.entity.selnovel.MessengerRecommendationModel
import com.dorlalin.core.entity.script.ResolveTrigger
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ArchiveTaskRepositoryImpl constructor(serviceManager: ServiceManager, userDataManager: ServiceController, applicationCoroutineScope: CoroutineScope, contentAccessManager: AlertsPolicy) : ServiceGateway, RecommendationCallback {
    private val applicationCoroutineScope: CoroutineScope = applicationCoroutineScope
    private var listener: ServiceGateway.ResultListener? = null
    private val lock: Any = Any()
    /**
     * Keyed by keyOf of the recommendation type and kept in insertion order. An entry lives from
     * the first getTaskInfo for its key until updateTask finishes it or startTask fails to create
     * a task.
     */
    private val archiveTasks: LinkedHashMap<String, ArchiveTaskInfo> = LinkedHashMap()
    private val serviceManager: ServiceManager = serviceManager
    /**
     * Receives every update of every task, unlike the per-entry LiveData that startArchiving
     * returns.
     */
    private val taskLiveData: MutableLiveData<ArchiveTaskData> = MutableLiveData()
    private val userDataManager: ServiceController = userDataManager

    /**
     * Posts TaskStatus.FAILED, keeping the last progress and item count, and finishes the task.
     * Once a task has finished, its entry is gone, so getTaskInfo makes a fresh entry with no task
     * and the guard drops the call; that fresh NONE entry stays in the map.
     */
    override fun notifyDone(serviceType: ServiceType, recommendation: ArchivableRecommendationType, payload: Any?) {
        synchronized(lock) {
            val info = getTaskInfo(recommendation)
            if (info.getTask() != null && info.getActive()) {
                val data = info.getData()
                updateTask(info, ArchiveTaskData(serviceType, recommendation, data.progress, data.archiveDataCount, TaskStatus.FAILED, payload), true)
            }
        }
    }

    /**
     * Posts TaskStatus.CANCELLED with the last progress and count and finishes the task, behind
     * the same task-and-active guard.
     */
    override fun notifyStarted(serviceType: ServiceType, recommendation: ArchivableRecommendationType, payload: Any?) {
        synchronized(lock) {
            val info = getTaskInfo(recommendation)
            if (info.getTask() != null && info.getActive()) {
                val data = info.getData()
                updateTask(info, ArchiveTaskData(serviceType, recommendation, data.progress, data.archiveDataCount, TaskStatus.CANCELLED, payload), true)
            }
        }
    }

    /**
     * Runs the audit lookup on the IO dispatcher; a null type or a missing audit yields null.
     */
    override suspend fun getArchivedContent(type: ServiceType?): List<*>? {
        return withContext(Dispatchers.IO) {
            serviceManager.getServiceAudit(type ?: return@withContext null)?.getArchivedContent()
        }
    }

    /**
     * The only guarded callback that keeps the task running: it posts TaskStatus.ACTIVE with the
     * given progress and count, with finished set to false.
     */
    override fun notifyProgress(serviceType: ServiceType, recommendation: ArchivableRecommendationType, progress: Int, itemCount: Int, payload: Any?) {
        synchronized(lock) {
            val info = getTaskInfo(recommendation)
            if (info.getTask() != null && info.getActive()) {
                updateTask(info, ArchiveTaskData(serviceType, recommendation, progress, itemCount, TaskStatus.ACTIVE, payload), false)
            }
        }
    }

    /**
     * Unlike getArchivedContent, this runs on the caller's dispatcher; a null type, null uri or
     * missing audit yields null without exporting.
     */
    override suspend fun exportArchivedContent(type: ServiceType?, uri: Uri?): Boolean? {
        return serviceManager.getServiceAudit(type ?: return null)?.exportArchivedContent(uri ?: return null)
    }

    override fun startArchiving(
        archivableRecommendationType: ArchivableRecommendationType,
        resolveTrigger: ResolveTrigger,
        source: String?,
        webView: WebViewWrapper?,
        resolveSettings: ResolveSettings?
    ): MutableLiveData<ArchiveTaskData> {
        // A second call for a key whose task is still active starts nothing and returns the same
        // LiveData, so callers share one job. If startTask cannot create a task, the entry is
        // removed and the returned LiveData gets no further values from this class.
        return synchronized(lock) {
            val info = getTaskInfo(archivableRecommendationType)
            if (!info.getActive()) {
                startTask(archivableRecommendationType, info, resolveTrigger, source, webView, resolveSettings)
            }
            info.getLiveData()
        }
    }

    /**
     * Posts TaskStatus.COMPLETED at progress 100 and finishes the task. With itemCount 0 only the
     * status is posted; with itemCount 3 the service id is first stamped with the current time and
     * handleArchivedContent runs before the update.
     */
    override fun notifyError(serviceType: ServiceType, recommendation: ArchivableRecommendationType, itemCount: Int, payload: Any?) {
        synchronized(lock) {
            val info = getTaskInfo(recommendation)
            if (info.getTask() != null && info.getActive()) {
                val data = ArchiveTaskData(serviceType, recommendation, 100, itemCount, TaskStatus.COMPLETED, payload)
                if (itemCount > 0) {
                    // Messenger recommendations record FACEBOOK_MESSENGER as the app; every other
                    // recommendation records null.
                    val app = if ((recommendation as Any) is MessengerRecommendationModel) ServiceApp.FACEBOOK_MESSENGER else null
                    userDataManager.setServiceId(serviceType, app, System.currentTimeMillis())
                    handleArchivedContent(info, serviceType)
                }
                updateTask(info, data, true)
            }
        }
    }

    // Unless the chosen action deletes the content permanently, the archived content stays available
    fun handleArchivedContent(info: ArchiveTaskInfo, type: ServiceType) {
        // The first storage from the task's resolve settings wins. Only when the settings,
        // preferences or storages are null or empty does the service's first configured operation
        // apply; with neither, nothing happens.
        val action = info.getResolveSettings()?.archivePreferences?.storages?.firstOrNull()
            ?: userDataManager.getServiceOperations(type)?.firstOrNull()
        if (action != null && action != ArchiveStorage.DELETE_PERMANENTLY) {
            userDataManager.unfollowService(type)
            EventsObservable.post(ArchiveContentEvent(type))
        }
    }

    /**
     * Publishes data to the entry's LiveData, the shared taskLiveData and the listener, in that
     * order. It uses postValue, so it may run off the main thread. finished chooses between
     * keeping the task active and tearing it down.
     */
    fun updateTask(info: ArchiveTaskInfo, data: ArchiveTaskData, finished: Boolean) {
        synchronized(lock) {
            info.setData(data)
            info.getLiveData().postValue(data)
            taskLiveData.postValue(data)
            val listener = this.listener
            listener?.onTaskUpdated(data)
            // Cleared before teardown so the guard in the notify callbacks rejects anything that
            // arrives afterwards.
            info.setActive(!finished)
            if (finished) {
                // The task's listener is dropped before cancel, so nothing the task reports
                // afterwards reaches this repository.
                val task = info.getTask()
                if (task != null) {
                    task.listener = null
                }
                task?.cancel()
                info.setTask(null)
                // Each waiting continuation is resumed with the final data and removed, in the
                // LinkedHashSet's insertion order.
                val iterator = info.getContinuationSet().iterator()
                while (iterator.hasNext()) {
                    iterator.next().resume(data)
                    iterator.remove()
                }
                // Removing the entry lets the next startArchiving for this key build a fresh
                // ArchiveTaskInfo with a new LiveData.
                archiveTasks.remove(keyOf(data.archivableRecommendationType))
            }
        }
    }

    /**
     * startArchiving calls this while holding lock. No task is created when webView is null, the
     * service type has no audit, or the audit returns none; the entry is then dropped.
     */
    fun startTask(
        type: ArchivableRecommendationType,
        info: ArchiveTaskInfo,
        trigger: ResolveTrigger,
        source: String?,
        webView: WebViewWrapper?,
        resolveSettings: ResolveSettings?
    ) {
        val serviceType = type.readOperation.serviceType
        val archiveTask = webView?.let { serviceManager.getServiceAudit(serviceType)?.getArchiveTask(type, trigger, source.orEmpty(), it, resolveSettings) }
        if (archiveTask != null) {
            // Listener, task and active flag are set before launch so callbacks from execute pass
            // the task-and-active guard.
            archiveTask.listener = this
            info.setTask(archiveTask)
            info.setActive(true)
            info.setResolveSettings(resolveSettings)
            // Under the task's own lock, a cancelled or already started task makes check throw
            // IllegalStateException. Otherwise isStarted is set before execute is launched in the
            // task's scope, so this path cannot launch the same task twice.
            synchronized(archiveTask.lock) {
                check(!archiveTask.cancelled) { "This ArchiveTask has already been cancelled" }
                check(!archiveTask.isStarted) { "This ArchiveTask cannot be started again" }
                archiveTask.isStarted = true
                archiveTask.scope.launch { archiveTask.execute() }
            }
        } else {
            archiveTasks.remove(keyOf(type))
        }
    }

    /**
     * Not guarded by lock; updateTask reads the field once into a local before calling it.
     */
    override fun setListener(listener: ServiceGateway.ResultListener?) {
        this.listener = listener
    }

    /**
     * Posts TaskStatus.STARTED with progress and count reset to 0 and keeps the task running. It
     * has no task-and-active guard, so it also creates and updates an entry for a key with no
     * running task.
     */
    override fun notifyFailed(serviceType: ServiceType, recommendation: ArchivableRecommendationType, payload: Any?) {
        synchronized(lock) {
            updateTask(getTaskInfo(recommendation), ArchiveTaskData(serviceType, recommendation, 0, 0, TaskStatus.STARTED, payload), false)
        }
    }

    /**
     * Get-or-create: a missing key gets an inactive entry with no task, TaskStatus.NONE, progress
     * 0, count 0 and no payload.
     */
    fun getTaskInfo(type: ArchivableRecommendationType): ArchiveTaskInfo {
        return synchronized(lock) {
            val serviceType = type.readOperation.serviceType
            val key = keyOf(type)
            var info = archiveTasks[key]
            if (info == null) {
                info = ArchiveTaskInfo(ArchiveTaskData(serviceType, type, 0, 0, TaskStatus.NONE, null))
                archiveTasks[key] = info
            }
            info
        }
    }

    /**
     * Mutable per-key state: the last data, running task, active flag, resolve settings, the
     * LiveData handed to callers, and continuations waiting for the final data. This class changes
     * it only under the repository lock.
     */
    public final class ArchiveTaskInfo {
        private var active: Boolean = false
        private val continuationSet: MutableSet<Continuation<ArchiveTaskData>> = LinkedHashSet()
        private var data: ArchiveTaskData
        private val liveData: MutableLiveData<ArchiveTaskData> = MutableLiveData()
        private var resolveSettings: ResolveSettings? = null
        private var task: ArchiveTask? = null

        constructor(data: ArchiveTaskData) {
            this.data = data
        }

        public fun getData(): ArchiveTaskData {
            return this.data
        }

        public fun setData(value: ArchiveTaskData): Unit {
            this.data = value
        }

        public fun getTask(): ArchiveTask? {
            return this.task
        }

        public fun setTask(value: ArchiveTask?): Unit {
            this.task = value
        }

        public fun getActive(): Boolean {
            return this.active
        }

        public fun setActive(value: Boolean): Unit {
            this.active = value
        }

        public fun getLiveData(): MutableLiveData<ArchiveTaskData> {
            return this.liveData
        }

        public fun getContinuationSet(): MutableSet<Continuation<ArchiveTaskData>> {
            return this.continuationSet
        }

        public fun getResolveSettings(): ResolveSettings? {
            return this.resolveSettings
        }

        public fun setResolveSettings(value: ResolveSettings?): Unit {
            this.resolveSettings = value
        }

        /**
         * Compares all six fields, including the mutable ones, so equality and the hash change as
         * the task progresses.
         */
        public override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ArchiveTaskInfo) {
                return false
            }
            val that = other
            if (this.data != that.data) {
                return false
            }
            if (this.task != that.task) {
                return false
            }
            if (this.active != that.active) {
                return false
            }
            if (this.liveData != that.liveData) {
                return false
            }
            if (this.continuationSet != that.continuationSet) {
                return false
            }
            if (this.resolveSettings != that.resolveSettings) {
                return false
            }
            return true
        }

        public override fun hashCode(): Int {
            // Each field folds in as h = h * 31 + field hash, with active as 1 or 0 and a null
            // task or settings as 0.
            return ((((((((this.data.hashCode() * 31) + (this.task?.hashCode() ?: 0)) * 31) + (if (this.active) 1 else 0)) * 31) + this.liveData.hashCode()) * 31) + this.continuationSet.hashCode()) * 31 + (this.resolveSettings?.hashCode() ?: 0)
        }

        public override fun toString(): String {
            return "ArchiveTaskInfo(data=${this.data}, task=${this.task}, active=${this.active}, liveData=${this.liveData}, continuationSet=${this.continuationSet}, resolveSettings=${this.resolveSettings})"
        }
    }
}
