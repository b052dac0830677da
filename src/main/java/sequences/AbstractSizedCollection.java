/*
 * size() treats this collection as a TaggedValue: tag 0 reads size from a SizedList value and any
 * other tag from a SizedMap, so a subclass that is not a TaggedValue fails the cast.
 */
package sequences;

import app.contract.CollectionMarker;
import containers.SizedList;
import containers.TaggedValue;
import builders.SizedMap;

import java.util.AbstractCollection;
import java.util.Collection;

public abstract class AbstractSizedCollection<E> extends AbstractCollection<E> implements Collection<E>, CollectionMarker {
    @Override
    public final int size() {
        TaggedValue taggedValue = (TaggedValue) this;
        Object target = taggedValue.value;
        switch (taggedValue.tag) {
            default:
                return ((SizedMap) target).size;
            case 0:
                return ((SizedList) target).size;
        }
    }
}
