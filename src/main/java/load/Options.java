/*
 * Set of option values keyed by Option, used as a Key. updateDigest walks the map by index and has
 * each option's updater add its key bytes and value to the digest. get returns the option's
 * default when the map lacks that option. equals and hashCode pass straight to the map.
 */
package load;

import java.security.MessageDigest;

import collection.IndexedArrayMap;
import util.HashArrayMap;

public final class Options implements Key {
    public final HashArrayMap values = new HashArrayMap();

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        int i = 0;
        while (true) {
            IndexedArrayMap map = this.values;
            // Bytes enter the digest in the map's index order.
            if (i < map.size) {
                Option option = (Option) map.keyAt(i);
                Object value = this.values.valueAt(i);
                Option.Updater updater = option.updater;
                // Key bytes are encoded once and cached on the option.
                if (option.keyBytes == null) {
                    option.keyBytes = option.key.getBytes(Key.CHARSET);
                }
                updater.update(option.keyBytes, value, messageDigest);
                i++;
            } else {
                return;
            }
        }
    }

    public final <T> T get(Option<T> option) {
        IndexedArrayMap map = this.values;
        // containsKey is checked first, so an option mapped to null returns null rather than its
        // default.
        return map.containsKey(option) ? (T) map.getOrDefault(option, null) : option.value;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof Options) {
            return this.values.equals(((Options) o).values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Options{values=");
        sb.append(this.values);
        sb.append('}');
        return sb.toString();
    }
}
