/*
 * Accepts any source as a File and decodes it by wrapping it in a FileFetcher; width, height and
 * options are ignored.
 */
package app.fileloader;

import java.io.File;

import load.Decoder;
import load.Options;

import engine.GenericResolveTask;

public final class FileModelLoader implements Decoder {

    @Override public final boolean handles(Object source, Options options) {
        // The cast throws ClassCastException for a non-File source; any File, or null, passes and
        // yields true.
        File file = (File) source;
        return true;
    }

    @Override public final GenericResolveTask decode(Object source, int width, int height, Options options) {
        File file = (File) source;
        return new FileFetcher(file);
    }
}
