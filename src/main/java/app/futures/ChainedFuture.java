/*
 * Chains one future onto another. When the input completes, run applies an AsyncFunction to its
 * value and copies the returned future's outcome into this future's own adapter-backed result.
 * cancel, run and the get methods share state across threads. delegateFuture is published by run
 * and read by cancel. A one-slot queue passes cancel's interrupt choice to run, and a latch tells
 * get when run has finished setting up. A cancel is passed upstream to the input and downstream to
 * the function's future, and failures of either become this future's failure.
 */
package app.futures;

import androidx.activity.CoroutineHelper;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ChainedFuture<I, O> extends DelegatingFuture<O> implements Runnable {
    /**
     * Holds at most one element: cancel puts its mayInterrupt flag here, and run takes it only
     * when it finds this future cancelled after applying the function. The delegate is then
     * cancelled with the same flag.
     */
    public final LinkedBlockingQueue cancelQueue;
    /**
     * Counted down once, in run's finally block. The get methods wait on it so that they read
     * delegateFuture only after run has set it or given up.
     */
    public final CountDownLatch latch;
    public AsyncFunction<? super I, ? extends O> function;
    public ListenableFuture<? extends I> inputFuture;
    /**
     * Volatile because cancel may read it on another thread. run sets it after the function
     * returns, and the completion listener or the cancelled path clears it.
     */
    public volatile ListenableFuture<? extends O> delegateFuture;

    @Override
    public final boolean cancel(boolean shouldInterrupt) {
        // super.cancel cancels the adapter future behind this one; the flag is queued and the
        // linked futures are cancelled only when that call reports success.
        boolean cancelled = super.cancel(shouldInterrupt);
        boolean isInterrupted = false;
        if (cancelled) {
            Boolean interruptObject = shouldInterrupt;
            try {
                // put waits for room in the one-slot queue. An interrupt during the wait is
                // recorded and the put is retried, and the finally block then restores the
                // thread's interrupt status.
                while (true) {
                    try {
                        this.cancelQueue.put(interruptObject);
                        break;
                    } catch (InterruptedException e) {
                        // Remember the interrupt and retry
                        isInterrupted = true;
                    }
                }
            } finally {
                if (isInterrupted) {
                    Thread.currentThread().interrupt();
                }
            }
            // Locals are read once because run may clear these fields at any moment; whichever
            // linked future is still referenced gets the cancel.
            ListenableFuture<? extends I> input = this.inputFuture;
            if (input != null) {
                input.cancel(shouldInterrupt);
            }
            ListenableFuture<? extends O> delegated = this.delegateFuture;
            if (delegated != null) {
                delegated.cancel(shouldInterrupt);
            }
            return true;
        }
        return false;
    }

    /**
     * Blocks until the queue yields an element and keeps waiting through interrupts. The thread's
     * interrupt status is restored before it returns or rethrows.
     */
    public static Object takeUninterruptibly(LinkedBlockingQueue queue) {
        boolean isInterrupted = false;
        while (true) {
            Object take;
            try {
                take = queue.take();
            } catch (InterruptedException e) {
                // Remember the interrupt and retry
                isInterrupted = true;
                continue;
            } catch (Throwable e) {
                if (isInterrupted) {
                    Thread.currentThread().interrupt();
                }
                throw e;
            }
            if (isInterrupted) {
                Thread.currentThread().interrupt();
            }
            return take;
        }
    }

    @Override
    public final O get() throws InterruptedException, ExecutionException {
        // Waits stage by stage. It waits for the input first, which also throws the input's own
        // failure, then for the latch until run has finished, then for the delegate. Only then
        // does it read this future's result.
        if (!isDone()) {
            Future input = this.inputFuture;
            if (input != null) {
                input.get();
            }
            this.latch.await();
            Future delegated = this.delegateFuture;
            if (delegated != null) {
                delegated.get();
            }
        }
        return (O) super.get();
    }

    @Override
    public final O get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // Works in nanoseconds and subtracts the time each stage takes. For example, a 2-second
        // timeout becomes 2,000,000,000 ns; if the input takes 500 ms, the latch and the delegate
        // share the remaining 1,500,000,000 ns.
        long timeoutInNanos = timeout;
        if (!isDone()) {
            if (unit != TimeUnit.NANOSECONDS) {
                timeoutInNanos = TimeUnit.NANOSECONDS.convert(timeout, unit);
                unit = TimeUnit.NANOSECONDS;
            }

            ListenableFuture future = this.inputFuture;
            if (future != null) {
                long inputStart = System.nanoTime();
                future.get(timeoutInNanos, unit);
                // Math.max stops a clock reading that goes backwards from adding time to the
                // budget.
                timeoutInNanos -= Math.max(0L, System.nanoTime() - inputStart);
            }
            long latchStart = System.nanoTime();
            boolean latchAvailable = latch.await(timeoutInNanos, unit);
            // If the latch is not released in time, run has not finished, and this is reported as
            // a timeout.
            if (!latchAvailable) {
                throw new TimeoutException();
            }
            timeoutInNanos -= Math.max(0L, System.nanoTime() - latchStart);

            Future delegate = delegateFuture;
            if (delegate != null) {
                delegate.get(timeoutInNanos, unit);
            }
        }
        return (O) super.get(timeoutInNanos, unit);
    }

    /**
     * Both transform methods register this as a listener on the input, so it runs once the input
     * has completed and reading the input does not block. Every path ends in the finally block,
     * which releases the latch.
     */
    @Override
    public final void run() {
        try {
            Object result;
            try {
                result = Futures.getUninterruptibly(this.inputFuture);
            } catch (CancellationException e) {
                // A cancelled input cancels this future without interruption, and that cancel also
                // goes through the queue hand-off.
                this.cancel(false);
                return;
            } catch (ExecutionException e) {
                this.setException(e.getCause());
                return;
            }
            // The function's future is published before the cancellation check. A concurrent
            // cancel either sees it and cancels it, or is caught by the check below.
            final ListenableFuture<? extends O> delegated = this.function.apply((I) result);
            this.delegateFuture = delegated;
            if (this.isCancelled()) {
                // cancel may have changed the state but not yet queued its flag; the take waits
                // for it so the delegate is cancelled with the caller's interrupt choice.
                Object mayInterrupt = takeUninterruptibly(this.cancelQueue);

                delegated.cancel((Boolean) mayInterrupt);
                this.delegateFuture = null;
                return;
            }

            // Completes this future with the delegate's outcome once it is done
            delegated.addListener(new Runnable() {
                @Override
                public final void run() {
                    try {
                        // The delegate is already done when this runs, so this read does not
                        // block. The listener runs on whichever thread completes the delegate,
                        // because it uses the direct executor.
                        O value = Futures.getUninterruptibly(delegated);
                        CallbackToFutureAdapter.Completer<O> completer = ChainedFuture.this.completer;
                        if (completer != null) {
                            completer.set(value);
                        }
                    } catch (CancellationException e) {
                        ChainedFuture.this.cancel(false);
                    } catch (ExecutionException e) {
                        ChainedFuture.this.setException(e.getCause());
                    } finally {
                        // Cleared in every outcome so that a later cancel no longer reaches the
                        // finished delegate.
                        ChainedFuture.this.delegateFuture = null;
                    }
                }
            }, CoroutineHelper.directExecutor());
            return;
        } catch (UndeclaredThrowableException e) {
            this.setException(e.getCause());
            return;
        } catch (Exception e) {
            this.setException(e);
            return;
        } catch (Error e) {
            this.setException((Throwable) e);
            return;
        } finally {
            // Drops the references to the function and the input and then frees any get waiting on
            // the latch, whether run succeeded, failed or returned early.
            this.function = null;
            this.inputFuture = null;
            this.latch.countDown();
        }
    }

    /**
     * With no explicit super call, the no-arg DelegatingFuture constructor builds the adapter
     * future and captures its completer. A null input throws NullPointerException.
     */
    public ChainedFuture(AsyncFunction<? super I, ? extends O> function, ListenableFuture<? extends I> inputFuture) {
        this.function = function;
        Object nullCheck = inputFuture;
        Objects.requireNonNull(nullCheck);

        this.inputFuture = (ListenableFuture) nullCheck;
        this.cancelQueue = new LinkedBlockingQueue<Boolean>(1);
        this.latch = new CountDownLatch(1);
    }
}
