/*
 * Map that also exposes a backing value through getBackingValue.
 */
package sequences;

import app.contract.Marker;

import java.util.Map;

public interface ExtendedMap<K, V> extends Map<K, V>, Marker {
    Object getBackingValue();
}
