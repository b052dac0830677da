/*
 * Base for read-only iterators that make values on demand: hasNext calls computeNext only when no
 * value is buffered, and next hands the buffered value out.
 */
package sequences;

import app.contract.Marker;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class AbstractIterator<T> implements Iterator<T>, Marker {
    public T nextValue;
    public State state = State.NotReady;

    @Override
    public final boolean hasNext() {
        // Once the state is Failed, every later hasNext or next throws.
        if (!(state != State.Failed)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        boolean hasValue = false;
        switch (state) {
            case Done:
                break;
            case Ready:
                hasValue = true;
                break;
            default:
                // Marking Failed first means a computeNext that throws, or sets neither Ready nor
                // Done, leaves the iterator Failed.
                this.state = State.Failed;
                computeNext();
                if (this.state == State.Ready) {
                    hasValue = true;
                }
                break;
        }
        return hasValue;
    }

    // Expected to set nextValue and the state to Ready, or the state to Done when exhausted.
    public abstract void computeNext();

    @Override
    public final T next() {
        if (hasNext()) {
            // Resetting to NotReady makes the next hasNext compute a fresh value instead of
            // returning this one again.
            this.state = State.NotReady;
            return this.nextValue;
        }
        throw new NoSuchElementException();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
