/*
 * Holds a cache of ModuleGroup values keyed by ModuleKey, a current-key slot and a shared
 * placeholder group.
 */
package registry;

import androidx.activity.s_2;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import collection.CacheMap;
import engine.ModuleDefinition;
import engine.ModuleGroup;
import util.ModuleKey;

public final class ModuleRegistry {
    public static final ModuleGroup<?, ?, ?> EMPTY_MODULE = new ModuleGroup<>(Object.class, Object.class, Object.class, Collections.singletonList(new ModuleDefinition(Object.class, Object.class, Object.class, Collections.emptyList(), new s_2(), null)), null);
    public final CacheMap<ModuleKey, ModuleGroup<?, ?, ?>> modules = new CacheMap<>();
    /**
     * Starts as null until a caller sets it; AtomicReference lets threads swap the value without a
     * lock.
     */
    public final AtomicReference<ModuleKey> currentKey = new AtomicReference<>();
}
