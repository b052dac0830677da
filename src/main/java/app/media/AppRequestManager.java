/*
 * Makes the builders this request manager creates AppRequestBuilder instances and the default
 * options it stores AppRequestOptions instances. Glide's asFile, asBitmap, asDrawable and load
 * methods build through as, so overriding as is what lets their results be cast to
 * AppRequestBuilder here.
 */
package app.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import com.bumptech.glide.request.RequestOptions;
import java.io.File;

public final class AppRequestManager extends RequestManager {

    public AppRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public final AppRequestBuilder<File> asFile() {
        return (AppRequestBuilder<File>) super.asFile();
    }

    @Override
    public final AppRequestBuilder<Bitmap> asBitmap() {
        return (AppRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public final AppRequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    public final AppRequestBuilder<Drawable> load(Bitmap bitmap) {
        // load calls run through asDrawable, so the result is a new Drawable builder with the
        // model set.
        return (AppRequestBuilder<Drawable>) super.load(bitmap);
    }

    @Override
    public final AppRequestBuilder<Drawable> load(Uri uri) {
        return (AppRequestBuilder<Drawable>) super.load(uri);
    }

    @Override
    public final AppRequestBuilder<Drawable> load(Integer integer) {
        return (AppRequestBuilder<Drawable>) super.load(integer);
    }

    @Override
    public final AppRequestBuilder<Drawable> load(String string) {
        return (AppRequestBuilder<Drawable>) super.load(string);
    }

    @Override
    public final <ResourceType> AppRequestBuilder<ResourceType> as(
            final Class<ResourceType> resourceClass
    ) {
        // glide and context are the fields inherited from RequestManager; passing this links the
        // builder's requests to this manager.
        return new AppRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    protected final void setRequestOptions(RequestOptions options) {
        if (!(options instanceof AppRequestOptions)) {
            // A plain RequestOptions is copied onto a fresh AppRequestOptions, so each value it
            // set carries over and the stored defaults keep the app type.
            options = new AppRequestOptions().apply(options);
        }
        // The superclass stores a locked, auto-cloning copy under this manager's monitor.
        super.setRequestOptions(options);
    }
}
