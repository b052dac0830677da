/*
 * Wraps a File as a ready resource for the GenericResolveTask interface: the size is reported as
 * 1, recycle releases nothing, and get hands back the wrapped file.
 */
package app.fileloader;

import androidx.constraintlayout.widget.i_2;

import java.io.File;

import engine.GenericResolveTask;

public final class FileFetcher implements GenericResolveTask {

    public final Object file;

    public FileFetcher(final File file) {
        i_2.s(file);
        this.file = file;
    }

    @Override public final int getSize() {
        return 1;
    }

    @Override public final void recycle() {
    }

    @Override public final Class<File> getResourceClass() {
        return (Class<File>) file.getClass();
    }

    @Override public final Object get() {
        return file;
    }
}
