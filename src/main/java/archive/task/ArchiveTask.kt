/*
 * Base for a long-running archive job. A subclass supplies runTask, onProgress, cleanup and the
 * service intent, and execute hands the task to ArchiveTaskCoroutine, which drives its statuses
 * and listener calls. During the run, updateProgress stores progress and throttles listener
 * updates. startService, showNotification and stopService share the serviceStarted flag, so
 * notices are posted only while the service is up. cancel may arrive from another thread; it runs
 * under lock and stops everything unless the run already ended.
 */
package archive.task

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.dorlalin.core.entity.TaskStatus
import com.dorlalin.core.entity.selnovel.ArchivableRecommendationType
import com.dorlalin.core.service.ServiceType
import com.dorlalin.logic.receiver.ArchiveNotificationBroadcastReceiver
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

abstract class ArchiveTask(
    val context: Context,
    val serviceType: ServiceType,
    val recommendationType: ArchivableRecommendationType,
) {

    companion object {
        const val ZERO_CODE = 0
    }

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling its siblings; cancel() shuts
     * the whole scope down, and it cannot be reused after that.
     */
    val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * Guards cancel() so that concurrent calls run the teardown only once.
     */
    internal val lock = Any()

    /** Set once the repository has launched execute. */
    @Volatile
    var isStarted = false

    @Volatile
    var cancelled = false

    @Volatile
    var finished = false

    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

    var serviceStarted = false

    /**
     * Fixed per instance, so every PendingIntent this task builds matches the same one and
     * FLAG_UPDATE_CURRENT replaces its extras; other tasks draw their own value.
     */
    private val pendingIntentRequestCode = UUID.randomUUID().hashCode()

    var progress = 0

    val taskId = UUID.randomUUID().toString()

    private var lastPublishTime: Long = 0

    private var status : TaskStatus = TaskStatus.NONE

    var listener: RecommendationCallback? = null

    var payload : Any? = null

    var archivedCount = 0

    abstract suspend fun runTask()

    /** Runs the task from start to end, with its notices. */
    suspend fun execute() = ArchiveTaskCoroutine(this).run()

    /**
     * Ignored once cancelled. Throttle example: a first call at t=1000 publishes; a call at 2500
     * is stored but not sent; a call at 3000 is sent because 2000 ms have passed; a call with
     * progress 100 is always sent. onProgress runs before archivedCount is updated.
     */
    fun updateProgress(progress: Int, archivedCount: Int) {
        if (cancelled) return

        this.progress = progress
        onProgress(progress)
        this.archivedCount = archivedCount

        // get current system time in milliseconds
        val currentTime = System.currentTimeMillis()

        // publish progress the first time, when progress reaches 100, or if we haven't done it in a while
        if (this.lastPublishTime == 0L || this.progress >= 100 || currentTime - this.lastPublishTime >= 2000L) {
            listener?.notifyProgress(
                serviceType,
                recommendationType,
                progress,
                archivedCount,
                payload
            )
            this.lastPublishTime = System.currentTimeMillis()
        }
    }

    fun setStatus(status: TaskStatus){
        this.status = status
    }

    fun cancel() {
        synchronized(lock) {
            if (cancelled) return

            scope.cancel()
            cancelled = true
            cleanup()
            // A run that reached COMPLETED or FAILED has already stopped the service and called
            // the listener, so only an unfinished task is marked CANCELLED here.
            if (this.status != TaskStatus.COMPLETED && this.status != TaskStatus.FAILED) {
                setStatus(TaskStatus.CANCELLED)
                stopService()
                listener?.notifyStarted(
                    serviceType,
                    recommendationType,
                    payload
                )
            }
        }

    }

    fun createActionIntent(notificationId: Int): PendingIntent {
        val actionIntent = Intent(context, ArchiveNotificationBroadcastReceiver::class.java)
        actionIntent.putExtra("com.dorlalin.extra.task_id", taskId)
        actionIntent.putExtra("service", serviceType.type)
        actionIntent.putExtra("com.dorlalin.extra.notification.id", notificationId)

        return PendingIntent.getBroadcast(
            context.applicationContext,
            pendingIntentRequestCode,
            actionIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
    }

    abstract fun onProgress(progress: Int)
    abstract fun createServiceIntent(start: Boolean): Intent?

    abstract fun cleanup()

    /**
     * Does nothing if a service is already up or the subclass returns no intent, and
     * serviceStarted stays false in the second case. From Android O on, the started service must
     * call startForeground soon after.
     */
    fun startService() {
        if (!serviceStarted) {
            val intent = createServiceIntent(true)
            intent?.also {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(it)
                } else {
                    context.startService(it)
                }
                serviceStarted = true
            }
        }
    }

    fun stopService() {
        if (serviceStarted) {
            val intent = createServiceIntent(false)
            intent?.also {
                context.stopService(it)
                serviceStarted = false
            }
        }
    }

    /**
     * Posts only while the service runs, and nothing is shown if no NotificationManager was
     * obtained.
     */
    fun showNotification(notificationId: Int, notification: Notification) {
        if (serviceStarted) {
            notificationManager?.notify(notificationId, notification)
        }
    }

}
