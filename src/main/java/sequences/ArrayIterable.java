/*
 * Keeps the array reference it is given and passes it to a static helper each time iterator() is
 * called.
 */
package sequences;

import app.contract.Marker;

import java.util.Iterator;

public final class ArrayIterable implements Iterable<Object>, Marker {
    public final Object[] array;

    public ArrayIterable(Object[] array) {
        this.array = array;
    }

    @Override
    public final Iterator<Object> iterator() {
        return androidx.constraintlayout.widget.i_2.l0(this.array);
    }
}
