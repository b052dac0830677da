/*
 * Drives a GenericResolveTask's progress with a countdown timer that raises it by one each second,
 * for about 99 ticks, while the task is not cancelled.
 */
package app.resolve2

import android.os.CountDownTimer

class StartTimerCoroutine(
    val task: GenericResolveTask
) {
    // Advances the task's progress by one every second
    class TaskCountdownTimer(
        val task: GenericResolveTask
    ) : CountDownTimer(99000, 1000) {

        override fun onFinish() {}

        override fun onTick(millisUntilFinished: Long) {
            // Locking the task keeps the cancelled check and the increment together against other
            // code synchronized on the same task.
            synchronized(task) {
                if (!task.cancelled) {
                    task.publishProgress(task.progress + 1)
                }
            }
        }
    }

    fun start(): CountDownTimer {

        task.timer = TaskCountdownTimer(task)
        return task.timer.start()
    }


}
