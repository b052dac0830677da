/*
 * Bundles what an image decode step needs: the header parsers, the query, a byte-array pool and a
 * content resolver, held in final fields.
 */
package app.decode;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.List;

import imaging.GlideInit;
import pool.ByteArrayPool;

public final class ImageDecodeContext {
    public final ImageQuery query;
    public final ByteArrayPool byteArrayPool;
    public final ContentResolver contentResolver;
    public final List<ImageHeaderParser> parsers;

    static {
        // Created only for its initialization side effects.
        new GlideInit();
    }

    /**
     * Stores each reference exactly as given. The parsers list is not copied, so later changes the
     * caller makes to it show through here.
     */
    public ImageDecodeContext(List<ImageHeaderParser> parsers, ImageQuery query, ByteArrayPool byteArrayPool, ContentResolver contentResolver) {
        this.parsers = parsers;
        this.query = query;
        this.byteArrayPool = byteArrayPool;
        this.contentResolver = contentResolver;
    }
}
