/*
 * Map base whose entrySet comes from the abstract entries(); keySet, size and values are final and
 * reach AbstractMap's defaults through keySetImpl, sizeImpl and valuesImpl.
 */
package sequences;

import app.contract.Labeled;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public abstract class AbstractMapView<K, V> extends AbstractMap<K, V> implements Map<K, V>, Labeled {
    public abstract Set entries();

    /**
     * AbstractMap builds its default key set, size and values from entrySet, so these hooks read
     * entries() unless overridden.
     */
    public Set<Object> keySetImpl() {
        return (Set<Object>) super.keySet();
    }

    public int sizeImpl() {
        return super.size();
    }

    public Collection<Object> valuesImpl() {
        return (Collection<Object>) super.values();
    }

    @Override
    public final Set<Map.Entry<K, V>> entrySet() {
        return entries();
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Set<K> keySet() {
        return (Set<K>) keySetImpl();
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final int size() {
        return sizeImpl();
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Collection<V> values() {
        return (Collection<V>) valuesImpl();
    }
}
