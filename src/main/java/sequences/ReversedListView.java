/*
 * List view over an ArrayList that sends every indexed read, write and removal through
 * CollectionsHelper.checkIndex before touching the backing list; size and clear go straight to it.
 */
package sequences;

import androidx.activity.r_2;
import ranges.IntRange;

import java.util.ArrayList;
import java.util.List;

public final class ReversedListView<T> extends AbstractIndexedList<T> {

    public final List<T> list;

    public ReversedListView(ArrayList list) {
        this.list = list;
    }

    @Override // sequences.AbstractIndexedList
    public final int sizeOf() {
        return this.list.size();
    }

    @Override // sequences.AbstractIndexedList
    public final T removeAt(int index) {
        return this.list.remove(CollectionsHelper.checkIndex(index, this));
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
    public final void clear() {
        this.list.clear();
    }

    @Override // java.util.AbstractList, java.util.List
    public final T get(int index) {
        return this.list.get(CollectionsHelper.checkIndex(index, this));
    }

    @Override // java.util.AbstractList, java.util.List
    public final T set(int index, T element) {
        return this.list.set(CollectionsHelper.checkIndex(index, this), element);
    }

    @Override // java.util.AbstractList, java.util.Collection, java.util.List
    public final void add(int index, T element) {
        // Valid positions come from IntRange(0, size()), built from the current size, and anything
        // outside it throws IndexOutOfBoundsException naming that range.
        if (!new IntRange(0, size()).contains(index)) {
            throw new IndexOutOfBoundsException(r_2.h("Position index ", index, " must be in range [")
                    .append(new IntRange(0, size())).append("].").toString());
        }
        // Inserts at size() - index in the backing list: with three elements, index 0 goes to
        // backing index 3, the end, and index 1 to backing index 2.
        this.list.add(size() - index, element);
    }
}
