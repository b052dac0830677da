/*
 * Iterable of IndexedValue whose producer runs again on every iterator() call; the fresh Iterator
 * it returns is wrapped in a VaultViewModel.
 */
package sequences;

import app.contract.Marker;
import functions.Function0;

import java.util.Iterator;

public final class LazyIterable<T> implements Iterable<IndexedValue<T>>, Marker {
    public final Function0<Iterator<T>> producer;

    public LazyIterable(Function0<? extends Iterator<? extends T>> producer) {
        this.producer = (Function0<Iterator<T>>) (Function0) producer;
    }

    @Override
    public final Iterator<IndexedValue<T>> iterator() {
        return new VaultViewModel(this.producer.invoke());
    }
}
