/*
 * Runnable that, for b equal to 0, passes c as a JdkFutureAdapters.ListenableFutureAdapter to its
 * static d. For any other b, it passes c as a Callable to WrappingExecutorService.a.
 */
package com.google.common.util.concurrent;

import java.util.concurrent.Callable;

public final class t_2 implements Runnable {
    public final int b;
    public final Object c;

    public t_2(Object object, int i) {
        this.b = i;
        this.c = object;
    }

    @Override
    public final void run() {
        switch (this.b) {
            case 0:
                JdkFutureAdapters.ListenableFutureAdapter.d((JdkFutureAdapters.ListenableFutureAdapter) this.c);
                return;
            default:
                WrappingExecutorService.a((Callable) this.c);
                return;
        }
    }
}
