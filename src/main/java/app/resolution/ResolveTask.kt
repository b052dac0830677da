/*
 * Runs a subclass's suspend execute body once on a background coroutine and reports its lifecycle
 * to a listener: started, throttled progress, then completed, failed or cancelled. start may be
 * called only once and never after cancel. cancel and fail share a lock and the cancelled flag, so
 * whichever runs first ends the task and later calls return early. Status moves from NONE through
 * STARTED and ACTIVE to a terminal value, and onFinished runs before each terminal notification.
 */
package app.resolution

import android.content.Context
import com.dorlalin.core.entity.TaskStatus
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * An abstract task that gets started, publishes progress updates via [ResolveListener] and finishes upon completion or errors.
 *
 */
abstract class ResolveTask(
    val context: Context,
    val serviceType: ServiceType,
    val recommendationType: RecommendationType
) {

    /**
     * Guards start, cancel, fail and the cancelled read in the catch block, so their flag checks
     * and status changes don't interleave.
     */
    protected val lock = Object()

    /**
     * SupervisorJob keeps one failing child from cancelling the scope; cancel and fail cancel the
     * whole scope, which stops execute where it suspends.
     */
    val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    protected var status: TaskStatus = TaskStatus.NONE

    @Volatile
    private var cancelled: Boolean = false

    @Volatile
    private var started: Boolean = false

    /**
     * Zero means nothing has been published yet, so the first publishProgress call always
     * notifies.
     */
    private var lastProgressPublished: Long = 0

    var progress: Int = TASK_DEFAULT_VALUE

    var listener: ResolveListener? = null

    var totalDeletions = TASK_DEFAULT_VALUE

    /**
     * Start the task.
     *
     * @see cancel
     */
    fun start() {
        synchronized(lock) {
            check(!cancelled) {
                "This ResolveTask has already been cancelled"
            }
            check(!started) {
                "This ResolveTask cannot be started again"
            }
            started = true
            scope.launch {
                // cancel can run after launch but before this body starts; the check avoids
                // reporting a start for a task that is already cancelled.
                if (cancelled) {
                    return@launch
                }

                try {
                    status = TaskStatus.STARTED

                    listener?.onResolveStarted(serviceType, recommendationType, null)

                    status = TaskStatus.ACTIVE

                    execute()

                    // fail or cancel during execute leaves status FAILED or CANCELLED and has
                    // already notified the listener, so completion is skipped.
                    if (status != TaskStatus.ACTIVE && status != TaskStatus.PAUSED) {
                        return@launch
                    }

                    onFinished()

                    status = TaskStatus.COMPLETED
                    listener?.onResolveCompleted(serviceType, recommendationType, totalDeletions, null)
                } catch (exception: Exception) {
                    // cancel or fail has already ended the task and notified the listener.
                    if (synchronized(lock) { cancelled }) {
                        return@launch
                    }
                    // Any other exception from execute or the listener calls is reported as a
                    // failure with its message.
                    onFinished()

                    status = TaskStatus.FAILED
                    listener?.onResolveFailed(serviceType, recommendationType, exception.message, null)
                }
            }
        }
    }

    /**
     * The implementation logic for the execution of the task.
     * */
    protected abstract suspend fun execute()

    /**
     * Cancel and stop the task if not yet finished.
     *
     * @see start
     */
    fun cancel() {
        synchronized(lock) {
            if (cancelled) {
                return
            }

            scope.cancel()
            cancelled = true

            // A task that already completed or failed keeps its status and gets no cancel
            // notification, but cancelled is still set so later calls return early.
            if (status != TaskStatus.COMPLETED && status != TaskStatus.FAILED) {
                status = TaskStatus.CANCELLED

                onFinished()
                listener?.onResolveCancelled(serviceType, recommendationType, null)
            }
        }
    }

    /**
     * Publishes task progress, at most every two seconds unless the progress reached 100.
     * */
    fun publishProgress(progress: Int) {
        if (cancelled) {
            return
        }

        // The value is stored even when the notification below is throttled, so the field always
        // holds the latest progress.
        this.progress = progress

        val currentTime = System.currentTimeMillis()

        // Example: after a publish at 10000 ms, a call at 11500 ms with 40 is skipped, one at
        // 12000 ms with 45 notifies, and 100 notifies at any time.
        if (lastProgressPublished == 0L || this.progress >= 100 || currentTime - lastProgressPublished >= PROGRESS_PUBLISH_INTERVAL) {
            listener?.onTaskProgress(serviceType, recommendationType, progress, totalDeletions, null)
            lastProgressPublished = System.currentTimeMillis()
        }
    }

    /**
     * Called when there was an error.
     * */
    fun fail(message: String?) {
        synchronized(lock) {
            if (cancelled) {
                return
            }
            scope.cancel()
            cancelled = true
            // Same terminal check as cancel, so a task that has already completed or been
            // cancelled reports no failure.
            if (status != TaskStatus.COMPLETED && status != TaskStatus.CANCELLED) {
                status = TaskStatus.FAILED
                onFinished()
                listener?.onResolveFailed(serviceType, recommendationType, message, null)
            }
        }

    }

    open fun onMessage(message: String) {

    }

    open fun onPrepare() {

    }

    open fun onPaused() {

    }

    open fun onResumed() {

    }

    /**
     * Invoked when the task was finished (cancelled, failed or completed).
     * */
    protected open fun onFinished() {

    }

    companion object {
        const val TASK_DEFAULT_VALUE = 0
        /**
         * Milliseconds that must pass between throttled progress notifications.
         */
        private const val PROGRESS_PUBLISH_INTERVAL = 2000
    }
}
