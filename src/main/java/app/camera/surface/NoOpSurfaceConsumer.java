package app.camera.surface;

/**
 * accept never returns normally, whatever the type argument is.
 */
public final class NoOpSurfaceConsumer<T> implements b4.a_2<T> {
    // Always throws a NullPointerException.
    @Override
    public void accept(T value) {
        throw null;
    }
}
