/*
 * Set base whose final size() returns the subclass's count().
 */
package sequences;

import app.contract.SetMarker;

import java.util.AbstractSet;
import java.util.Set;

public abstract class AbstractSizedSet<E> extends AbstractSet<E> implements Set<E>, SetMarker {
    public abstract int count();

    @Override
    public final int size() {
        return count();
    }
}
