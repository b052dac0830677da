/*
 * Mixes an integer into another key's digest output, so one inner key yields a distinct key per
 * number. equals and hashCode both use the pair.
 */
package app.keys;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import s7.l_2;

import load.e_2;

/**
 * A key that combines another key with an integer.
 */
public final class CompositeKey implements e_2 {
    public final int number;
    public final e_2 key;

    public CompositeKey(int number, e_2 key) {
        this.number = number;
        this.key = key;
    }

    @Override
    public void b(MessageDigest digest) {
        key.b(digest);
        // The number is written after the inner key's bytes as four big-endian bytes; for example,
        // 1 gives 00 00 00 01.
        digest.update(ByteBuffer.allocate(Integer.BYTES).putInt(number).array());
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof CompositeKey) {
            CompositeKey other = (CompositeKey) o;
            return number == other.number && key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return l_2.f(number, key);
    }
}
