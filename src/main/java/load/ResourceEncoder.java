/*
 * Encoder for decoded resources that also reports its encode strategy for the given options.
 */
package load;

import engine.GenericResolveTask;

public interface ResourceEncoder<T> extends Encoder<GenericResolveTask<T>> {
    EncodeStrategy getEncodeStrategy(Options options);
}
