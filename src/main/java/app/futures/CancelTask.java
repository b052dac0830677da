/*
 * Runnable that cancels its future with interruption allowed each time it runs.
 */
package app.futures;

import com.google.common.util.concurrent.ListenableFuture;

public final class CancelTask implements Runnable {
    public final ListenableFuture future;

    public CancelTask(ListenableFuture future) {
        this.future = future;
    }

    @Override
    public final void run() {
        // Passing true lets a running task be interrupted.
        future.cancel(true);
    }
}
