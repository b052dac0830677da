/*
 * Future that forwards listeners, status, cancel and get to an inner ListenableFuture. The
 * wrapping constructor uses a given future. The no-arg constructor builds its own through
 * CallbackToFutureAdapter and keeps the completer, so that subclasses such as ChainedFuture can
 * complete it later. transform links a new stage that runs when this one completes.
 */
package app.futures;

import androidx.activity.CoroutineHelper;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class DelegatingFuture<V> implements ListenableFuture<V> {
    public final ListenableFuture<V> delegate;
    /**
     * Set only by the no-arg constructor's resolver. It stays null for wrapped futures, so
     * setException on them returns false and changes nothing.
     */
    public CallbackToFutureAdapter.Completer<V> completer;

    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        delegate.addListener(runnable, executor);
    }

    @Override
    public final boolean isCancelled() {
        return delegate.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return delegate.isDone();
    }

    final boolean setException(Throwable th) {
        CallbackToFutureAdapter.Completer<V> completer = this.completer;
        return completer != null ? completer.setException(th) : false;
    }

    /**
     * The new stage takes this future as its input and runs on the given executor once this future
     * completes.
     */
    public final <T> DelegatingFuture<T> transform(AsyncFunction<? super V, T> asyncFunction, Executor executor) {
        ChainedFuture chainedFuture = new ChainedFuture(asyncFunction, this);
        addListener(chainedFuture, executor);
        return chainedFuture;
    }

    @Override
    public boolean cancel(boolean z) {
        return delegate.cancel(z);
    }

    @Override
    public V get() throws InterruptedException, ExecutionException {
        return delegate.get();
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.get(timeout, unit);
    }

    public DelegatingFuture(ListenableFuture<V> listenableFuture) {
        Objects.requireNonNull(listenableFuture);
        this.delegate = listenableFuture;
    }

    /**
     * An argument that is already a DelegatingFuture is returned unchanged rather than wrapped a
     * second time.
     */
    public static <V> DelegatingFuture<V> from(ListenableFuture<V> listenableFuture) {
        return listenableFuture instanceof DelegatingFuture ? (DelegatingFuture) listenableFuture : new DelegatingFuture(listenableFuture);
    }

    public DelegatingFuture() {
        this.delegate = CallbackToFutureAdapter.getFuture(newCompleter -> {
            // The check requires the completer to be unset when the resolver runs, so a completer
            // is never replaced.
            boolean z = this.completer == null;
            CoroutineHelper.checkState(z, "The result can only set once!");
            this.completer = newCompleter;
            // The returned string only labels the adapter future in its toString output.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("FutureChain[");
            stringBuilder.append(this);
            stringBuilder.append("]");
            return stringBuilder.toString();
        });
    }
}
