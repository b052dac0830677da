/*
 * Holds one shared Object that differs from every other object and can serve as an identity
 * marker.
 */
package app.util2;

public final class SentinelHolder {
    public static final Object SENTINEL = new Object();
}
