/*
 * Sequence of lists from a source sequence; each iterator() call gets a new BatchedIterator.create
 * iterator over a fresh source iterator.
 */
package sequences;

import sequence.Sequence;
import sequence.SourceSequence;

import java.util.Iterator;
import java.util.List;

public final class BatchedIterable implements Sequence<List<Object>> {

    public final Sequence sequence;
    public final int size;
    public final int step;
    public final boolean partialWindows;
    public final boolean reuseBuffer;

    public BatchedIterable(SourceSequence source) {
        this.sequence = source;
        // Size and step are both 25, partial windows on, buffer reuse off; the constructor cannot
        // change them.
        this.size = 25;
        this.step = 25;
        this.partialWindows = true;
        this.reuseBuffer = false;
    }

    @Override
    public final Iterator<List<Object>> iterator() {
        return BatchedIterator.create(this.sequence.iterator(), this.size, this.step, this.partialWindows, this.reuseBuffer);
    }
}
