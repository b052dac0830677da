/*
 * Routes List.remove(int) and size() through the abstract removeAt and sizeOf, and makes both
 * final so subclasses implement only that pair.
 */
package sequences;

import app.contract.ListMarker;

import java.util.AbstractList;
import java.util.List;

public abstract class AbstractIndexedList<E> extends AbstractList<E> implements List<E>, ListMarker {
    public abstract int sizeOf();

    public abstract E removeAt(int index);

    @Override
    public final E remove(int index) {
        return removeAt(index);
    }

    @Override
    public final int size() {
        return sizeOf();
    }
}
