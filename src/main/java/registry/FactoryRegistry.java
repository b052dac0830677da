/*
 * Looks up a ResourceEncoder for a class by scanning registered type and factory pairs while
 * holding the instance lock.
 */
package registry;

import java.util.ArrayList;
import java.util.Iterator;

import load.ResourceEncoder;

public final class FactoryRegistry {
    public final ArrayList factories = new ArrayList();

    public final synchronized <Z> ResourceEncoder<Z> findFactory(Class<Z> cls) {
        Iterator it = this.factories.iterator();
        while (it.hasNext()) {
            FactoryEntry factoryEntry = (FactoryEntry) it.next();
            // The first match wins: an entry for a supertype such as Object, added before one for
            // String, is returned for String; if nothing matches, the method returns null.
            if (factoryEntry.type.isAssignableFrom(cls)) {
                return factoryEntry.factory;
            }
        }
        return null;
    }

    public static final class FactoryEntry<T> {
        public final Class<T> type;
        public final ResourceEncoder<T> factory;

        public FactoryEntry(Class<T> cls, ResourceEncoder<T> resourceEncoder) {
            this.type = cls;
            this.factory = resourceEncoder;
        }
    }
}
