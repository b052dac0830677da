package app.media;

import android.content.Context;

import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;

import java.io.File;

/**
 * The disk cache JumboGlideModule gives Glide: Glide's own cache folder in the app's internal
 * cache directory, with Glide's default size.
 */
public final class MediaDiskCache extends DiskLruCacheFactory {
    public MediaDiskCache(final Context context) {
        super(() -> new File(context.getApplicationContext().getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR),
                DiskCache.Factory.DEFAULT_DISK_CACHE_SIZE);
    }
}
