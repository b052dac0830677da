/*
 * Named, typed setting with a default value and an updater that writes it into a digest. Identity
 * rests on the key string alone: equals and hashCode ignore value and updater, so two options with
 * the same key count as one map key. keyBytes is filled lazily, and Options.updateDigest reads it.
 */
package load;

import android.text.TextUtils;

import java.security.MessageDigest;

public final class Option<T> {
    /**
     * This updater adds nothing, so options built through of leave the digest unchanged.
     */
    public static final Updater<Object> EMPTY_UPDATER = new Updater<Object>() {
        @Override
        public final void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
        }
    };
    public volatile byte[] keyBytes;
    public final String key;
    public final T value;
    public final Updater<T> updater;

    public Option(String key, T value, Updater<T> updater) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.value = value;
        this.updater = updater;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Option{key='");
        return androidx.activity.g_2.d(sb, this.key, "'}");
    }

    public static Option of(Object value, String key) {
        return new Option(key, value, EMPTY_UPDATER);
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof Option) {
            return this.key.equals(((Option) o).key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }

    public interface Updater<T> {
        void update(byte[] bytes, T value, MessageDigest messageDigest);
    }
}
