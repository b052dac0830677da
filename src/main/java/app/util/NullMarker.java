package app.util;

/**
 * Marks a value that stands for null (NullHolder.NULL_VALUE).
 */
public interface NullMarker<R> {
}
