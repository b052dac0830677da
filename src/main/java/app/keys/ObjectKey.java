package app.keys;

import androidx.activity.r_2;
import androidx.constraintlayout.widget.i_2;

import java.security.MessageDigest;

import load.e_2;

/**
 * A key for any datum with a reasonable {@link Object#toString()} implementation.
 */
public final class ObjectKey implements e_2 {
    public final Object wrapped;

    /**
     * @param datum An object with a reasonable implementation of {@code equals},
     *              {@link Object#hashCode()} and {@link Object#toString()}.
     */
    public ObjectKey(Object datum) {
        i_2.s(datum);
        wrapped = datum;
    }

    @Override
    public void b(MessageDigest messageDigest) {
        // Digest input is the toString text encoded with e_2.a, so two unequal objects with the
        // same text feed identical bytes.
        messageDigest.update(wrapped.toString().getBytes(e_2.a));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return wrapped.equals(other.wrapped);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Delegates to the wrapped object, as equals does, so the wrapped object's equals and
        // hashCode must agree for map use.
        return wrapped.hashCode();
    }

    @Override
    public String toString() {
        return r_2.g(new StringBuilder("ObjectKey{object="), wrapped, '}');
    }
}
