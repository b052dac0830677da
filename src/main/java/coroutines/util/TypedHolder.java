package coroutines.util;

/**
 * An empty final generic class; its type parameter holds no data.
 */
public final class TypedHolder<T> {
}
