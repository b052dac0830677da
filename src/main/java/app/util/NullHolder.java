/*
 * Holds two shared singletons: an empty NullHolder and a raw NullValue, a marker type that
 * implements NullMarker.
 */
package app.util;

public final class NullHolder<R> {

  public static final NullHolder<?> EMPTY = new NullHolder<>();

  @SuppressWarnings("rawtypes")
  public static final NullValue NULL_VALUE = new NullValue();

  public static final class NullValue<R> implements NullMarker<R> {}
}
