/*
 * Turns data of type T into a resource of type Z at a given size, and handles reports whether the
 * data suits this decoder.
 */
package load;

import java.io.IOException;

import engine.GenericResolveTask;

public interface Decoder<T, Z> {
    GenericResolveTask<Z> decode(T data, int width, int height, Options options) throws IOException;

    boolean handles(T data, Options options) throws IOException;
}
