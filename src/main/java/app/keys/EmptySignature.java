package app.keys;

import java.security.MessageDigest;

import load.e_2;

/**
 * A key that adds nothing to a digest; one shared instance serves all uses.
 */
public final class EmptySignature implements e_2 {
    public static final EmptySignature instance = new EmptySignature();

    /**
     * Writes nothing, so adding this key to a digest leaves the result unchanged.
     */
    @Override
    public void b(MessageDigest messageDigest) {
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
