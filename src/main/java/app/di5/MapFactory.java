/*
 * Collects class keys and their providers through MapFactoryBuilder. When asked for its value, it
 * returns that whole map instead of calling any provider.
 */
package app.di5;

import javax.inject.Provider;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.Objects;

public final class MapFactory<K, V> extends BaseMapFactory<K, V, Provider<V>> {

    public static final class MapFactoryBuilder<K, V> extends BaseMapFactory.MapBuilder<K, V, Provider<V>> {
        public final void put(Class key, Provider provider) {
            AbstractMap map = this.providers;
            // A null provider fails here with a NullPointerException naming provider. A repeated
            // key replaces the earlier provider but keeps the key's original position.
            Objects.requireNonNull(provider, "provider");
            map.put(key, provider);
        }
    }

    @Override
    public final Object get() {
        // Returns the unmodifiable map itself; no provider in it is invoked here.
        return this.providers;
    }

    public MapFactory(LinkedHashMap map) {
        super(map);
    }
}
