/*
 * Base for providers backed by a read-only map from keys to providers. The map is filled through a
 * MapBuilder whose LinkedHashMap keeps insertion order.
 */
package app.di5;

import javax.inject.Provider;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseMapFactory<K, V, V2> implements Provider {
    public final Map<K, Provider<V>> providers;

    public abstract static class MapBuilder<K, V, V2> {
        // Sized so that 121 entries fit without rehashing.
        public final LinkedHashMap<K, Provider<V>> providers = new LinkedHashMap<>((int) (121 / 0.75F + 1.0F));
    }

    public BaseMapFactory(LinkedHashMap map) {
        // Stores an unmodifiable view, so this class cannot change the map, but later writes to
        // the passed map still show through it.
        this.providers = Collections.unmodifiableMap(map);
    }
}
