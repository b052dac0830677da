/*
 * Writes data of type T to a file and returns whether that succeeded.
 */
package load;

import java.io.File;

public interface Encoder<T> {
    boolean encode(T data, File file, Options options);
}
