/*
 * Android countdown timer that ticks every 2000 ms over 200000 ms, about 100 ticks. Each tick
 * raises the task's listProgress by one and refreshes progress, unless the task reports it is
 * cancelled.
 */
package app.archive6;

import android.os.CountDownTimer;

public final class ProgressTimer extends CountDownTimer {
    public final FacebookPostArchiveTask task;

    public ProgressTimer(FacebookPostArchiveTask facebookPostArchiveTask) {
        super(200000, 2000);
        this.task = facebookPostArchiveTask;
    }

    @Override
    public final void onTick(long j) {
        if (!this.task.getCancelled()) {
            FacebookPostArchiveTask facebookPostArchiveTask = this.task;
            facebookPostArchiveTask.listProgress++;
            facebookPostArchiveTask.updateProgress();
        }
    }

    /**
     * Nothing runs at the end; listProgress simply stops rising.
     */
    @Override
    public final void onFinish() {
    }
}
