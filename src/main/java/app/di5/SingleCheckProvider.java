/*
 * Wraps a provider and caches the first value its delegate returns. The first get takes the lock,
 * calls the delegate, stores the value and drops the delegate reference. Later calls read the
 * volatile cache without locking. The factory method of avoids wrapping a provider that is already
 * wrapped.
 */
package app.di5;

import javax.inject.Provider;

public final class SingleCheckProvider<T> implements Provider<T> {
    /**
     * A unique sentinel marks the empty cache, so even a null result from the delegate is stored
     * and not recomputed.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile Provider<T> delegate;
    public volatile Object instance = UNINITIALIZED;

    @Override
    public final T get() {
        Object result = this.instance;
        Object uninitialized = UNINITIALIZED;
        if (result == uninitialized) {
            synchronized (this) {
                Object current = this.instance;
                if (current == uninitialized) {
                    current = this.delegate.get();
                    // Re-reads the cache after the delegate returns. If the delegate call
                    // re-entered this get on the same thread and already stored a value, both
                    // results must be the same object, or the exception below is thrown.
                    Object previous = this.instance;
                    if (previous == uninitialized || previous == current) {
                        this.instance = current;
                        // Dropping the delegate lets it be garbage collected. If the delegate
                        // threw instead, the cache stays empty and the delegate is kept, so the
                        // next get retries.
                        this.delegate = null;
                    } else {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + previous + " & " + current + ". This is likely due to a circular dependency.");
                    }
                }
                result = current;
            }
        }
        return (T) result;
    }

    public SingleCheckProvider(Provider<T> provider) {
        this.delegate = provider;
    }

    public static <P extends Provider<T>, T> Provider<T> of(P p) {
        // Returns an existing SingleCheckProvider unchanged instead of adding a second layer of
        // caching.
        return p instanceof SingleCheckProvider ? p : new SingleCheckProvider<>(p);
    }
}
