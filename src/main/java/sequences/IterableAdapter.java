/*
 * Presents any Iterable as a Sequence; each iterator() call asks the wrapped Iterable for a new
 * iterator.
 */
package sequences;

import sequence.Sequence;

import java.util.Iterator;

public final class IterableAdapter implements Sequence<Object> {

    public final Iterable iterable;

    public IterableAdapter(Iterable iterable) {
        this.iterable = iterable;
    }

    @Override
    public final Iterator<Object> iterator() {
        return this.iterable.iterator();
    }
}
