package app.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import requests.ImageOptions;

/**
 * The casts in these overrides succeed only while the builders the superclass returns are
 * AppRequestBuilder instances.
 */
public final class AppRequestManager extends RequestManager {

    public AppRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public final RequestBuilder l() {
        return (AppRequestBuilder) super.l();
    }

    @Override
    public final RequestBuilder j() {
        return (AppRequestBuilder) super.j();
    }

    @Override
    public final RequestBuilder k() {
        return (AppRequestBuilder) super.k();
    }

    @Override
    public final RequestBuilder load(Bitmap bitmap) {
        return (AppRequestBuilder) super.load(bitmap);
    }

    @Override
    public final RequestBuilder load(Uri uri) {
        return (AppRequestBuilder) super.load(uri);
    }

    @Override
    public final RequestBuilder load(Integer integer) {
        return (AppRequestBuilder) super.load(integer);
    }

    @Override
    public final RequestBuilder load(String string) {
        return (AppRequestBuilder) super.load(string);
    }

    @Override
    public final RequestBuilder as(
            final Class resourceClass
    ) {
        // Every builder created here is an AppRequestBuilder, which the casts above depend on.
        return new AppRequestBuilder<>(b, this, resourceClass, c);
    }

    @Override
    public final void s(ImageOptions options) {
        // Options of any other type are wrapped into a new AppRequestOptions, so the stored
        // options always carry the app's subclass.
        if (!(options instanceof AppRequestOptions)) {
            options = new AppRequestOptions().a(options);
        }
        // o is assigned under this manager's monitor.
        synchronized (this) {
            o = options.g_4().c();
        }
    }
}
