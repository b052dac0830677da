/*
 * Static helpers for ListenableFuture chains. Callbacks are attached through CallbackRunnable,
 * which reads the completed future and calls onSuccess or onFailure. Completion can be forwarded
 * into an adapter completer, along with cancellation back to the source. Plain functions are
 * chained through FunctionFuture and ChainedFuture. The uninterruptible getters wait through
 * interrupts and restore the interrupt status afterwards.
 */
package app.futures;

import androidx.activity.CoroutineHelper;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import app.dispatch2.MultiListenerAdapter;
import executor.DirectExecutor;
import function.Function;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public final class Futures {
    /**
     * Returns its input unchanged; CompleterCallback uses it to forward values as they are.
     */
    public static final Function<Object, Object> IDENTITY_FUNCTION = new Function<Object, Object>() {
        @Override
        public final Object apply(Object input) {
            return input;
        }
    };

    /**
     * The callback runs once, on the given executor, after the future completes. A null callback
     * is rejected here, at registration.
     */
    public static <V> void addCallback(ListenableFuture<V> listenableFuture, FutureCallback<? super V> futureCallback, Executor executor) {
        Objects.requireNonNull(futureCallback);
        listenableFuture.addListener(new CallbackRunnable<>(listenableFuture, futureCallback), executor);
    }

    public static <V> ListenableFuture<V> propagateCancellation(ListenableFuture<V> listenableFuture) {
        // Calling getClass only serves to throw NullPointerException when the argument is null.
        listenableFuture.getClass();
        // A finished future is returned as it is; an unfinished one gets a new adapter-backed
        // future.
        if (listenableFuture.isDone()) {
            return listenableFuture;
        }
        return CallbackToFutureAdapter.getFuture(new MultiListenerAdapter(listenableFuture, 9));
    }

    /**
     * Forwards the future's outcome to the completer. With cancelFuture set, the source future is
     * cancelled with interruption once the completer's cancellation future completes. No such link
     * is made when that field is null.
     */
    public static void propagateCompletion(boolean cancelFuture, ListenableFuture future, CallbackToFutureAdapter.Completer completer, DirectExecutor executor) {
        future.getClass();
        completer.getClass();
        executor.getClass();

        addCallback(future, new CompleterCallback(completer), executor);
        if (cancelFuture) {
            CancelTask cancelTask = new CancelTask(future);
            DirectExecutor directExecutor = CoroutineHelper.directExecutor();
            ListenableFuture cancellationFuture = completer.cancellationFuture;
            if (cancellationFuture != null) {
                cancellationFuture.addListener(cancelTask, directExecutor);
            }
        }
    }

    /**
     * Works like DelegatingFuture.transform but takes a synchronous Function, which FunctionFuture
     * adapts.
     */
    public static ChainedFuture transform(ListenableFuture future, Function function, Executor executor) {
        AsyncFunction asyncFunction = new FunctionFuture(function);

        ChainedFuture chainedFuture = new ChainedFuture(asyncFunction, future);
        future.addListener(chainedFuture, executor);
        return chainedFuture;
    }

    public static AllAsListFuture allAsList(ArrayList futureList) {

        // The list is copied, so later changes by the caller do not affect the combined future.
        AllAsListFuture allAsListFuture = new AllAsListFuture<>(new ArrayList<>(futureList), true, CoroutineHelper.directExecutor());
        return allAsListFuture;
    }

    /**
     * Checks that the future has completed before reading its result uninterruptibly.
     */
    public static <V> V getDone(Future<V> future) throws ExecutionException {
        boolean complete = future.isDone();
        CoroutineHelper.checkState(complete, "Future was expected to be done, " + future);
        return Futures.getUninterruptibly(future);
    }

    public static <V> V getUninterruptibly(Future<V> future) throws ExecutionException {
        // Calls get again after each interrupt. Once a value or a failure is obtained, the
        // interrupt status is restored, so the caller still sees that an interrupt happened.
        boolean interruptedQueued = false;

        while (true) {
            Object value;
            try {
                value = future.get();
            } catch (InterruptedException e) {
                interruptedQueued = true;
                continue;
            } catch (Throwable e) {
                if (interruptedQueued) {
                    Thread.currentThread().interrupt();
                }
                throw e;
            }
            if (interruptedQueued) {
                Thread.currentThread().interrupt();
            }
            return (V) value;
        }
    }

    public static ImmediateFuture.ImmediateValue immediateValue(Object value) {
        // Null maps to the shared NULL instance instead of a new wrapper.
        if (value == null) {
            return ImmediateFuture.ImmediateValue.NULL;

        } else {
            return new ImmediateFuture.ImmediateValue<>(value);
        }
    }

    /**
     * Listener that reads a completed future and routes its outcome to exactly one of the
     * callback's methods.
     */
    public static final class CallbackRunnable<V> implements Runnable {
        public final Future<V> future;
        public final FutureCallback<? super V> callback;

        @Override
        public final void run() {
            V value;
            try {
                value = Futures.getDone(this.future);
            } catch (ExecutionException e) {
                // The failure is unwrapped to its cause when there is one. For example, a future
                // that failed with an IOException reaches onFailure with that IOException.
                Throwable cause = e.getCause();
                if (cause == null) {
                    callback.onFailure(e);
                } else {
                    callback.onFailure(cause);
                }
                return;
            } catch (RuntimeException e) {
                callback.onFailure(e);
                return;
            } catch (Error e) {
                callback.onFailure(e);
                return;
            }

            // onSuccess is called outside the try, so anything it throws goes to the executor and
            // does not trigger onFailure.
            callback.onSuccess(value);
        }

        @Override
        public final String toString() {
            return CallbackRunnable.class.getSimpleName() + "," + callback;
        }

        public CallbackRunnable(Future<V> future, FutureCallback<? super V> callback) {
            this.future = future;
            this.callback = callback;
        }
    }
}
