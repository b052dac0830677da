/*
 * Narrows the return type of Glide's RequestBuilder chain methods to AppRequestBuilder, so a chain
 * such as load(...).circleCrop().override(w, h) keeps the app type at compile time. Each override
 * here only delegates to the superclass and casts the result; the cast holds because these Glide
 * methods return either this builder or a copy made through clone, and clone keeps the runtime
 * class. Instances are created by AppRequestManager.as. Methods not overridden here still work but
 * are typed as RequestBuilder, so a chain through them loses the narrower type unless cast back.
 */
package app.media;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;


import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;


import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public final class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {

    //region Glide Boilerplate
    public AppRequestBuilder(final Glide glide, final RequestManager requestManager, final Class<TranscodeType> transcodeClass, final Context context) {
        // Arguments go straight to RequestBuilder; transcodeClass is the type the finished request
        // delivers, e.g. Drawable.class for a builder made through asDrawable.
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> apply(final BaseRequestOptions<?> requestOptions) {
        // Merges the given options into this builder's options; values set in the argument take
        // the place of earlier ones for the same setting.
        return (AppRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> transform(final Transformation<Bitmap> transform) {
        return (AppRequestBuilder<TranscodeType>) super.transform(transform);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> load(final Object o) {
        // Each load overload here keeps the overload Glide picks for that argument type and only
        // narrows the return; e.g. a String argument binds to load(String), not to this one.
        return (AppRequestBuilder<TranscodeType>) super.load(o);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> load(final String string) {
        return (AppRequestBuilder<TranscodeType>) super.load(string);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> addListener(final RequestListener<TranscodeType> requestListener) {
        return (AppRequestBuilder<TranscodeType>) super.addListener(requestListener);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> fitCenter() {
        return (AppRequestBuilder<TranscodeType>) super.fitCenter();
    }

    @Override
    public final AppRequestBuilder<TranscodeType> circleCrop() {
        return (AppRequestBuilder<TranscodeType>) super.circleCrop();
    }

    @Override
    public final AppRequestBuilder<TranscodeType> centerInside() {
        return (AppRequestBuilder<TranscodeType>) super.centerInside();
    }

    @Override
    public final AppRequestBuilder<TranscodeType> transition(final TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (AppRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> load(final Uri uri) {
        return (AppRequestBuilder<TranscodeType>) super.load(uri);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> load(final Integer resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> load(final Bitmap bitmap) {
        return (AppRequestBuilder<TranscodeType>) super.load(bitmap);
    }

    /**
     * The generic Y ties the value type to the option, so a mismatched value fails to compile.
     */
    @Override
    public final <Y> AppRequestBuilder<TranscodeType> set(final Option<Y> option, final Y value) {
        return (AppRequestBuilder<TranscodeType>) super.set(option, value);
    }

    /**
     * The key becomes part of the cache key, so changing it makes Glide treat the load as new
     * instead of reusing a cached result.
     */
    @Override
    public final AppRequestBuilder<TranscodeType> signature(final Key key) {
        return (AppRequestBuilder<TranscodeType>) super.signature(key);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> skipMemoryCache(final boolean skip) {
        // Passing true makes the load bypass the memory cache; the disk cache is governed
        // separately by diskCacheStrategy.
        return (AppRequestBuilder<TranscodeType>) super.skipMemoryCache(skip);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> theme(final Resources.Theme theme) {
        return (AppRequestBuilder<TranscodeType>) super.theme(theme);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> useAnimationPool(final boolean flag) {
        return (AppRequestBuilder<TranscodeType>) super.useAnimationPool(flag);
    }

    /**
     * The copy keeps the AppRequestBuilder runtime class, so chains that continue on a clone still
     * satisfy the casts.
     */
    @Override
    public final AppRequestBuilder<TranscodeType> clone() {
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public final AppRequestBuilder<TranscodeType> decode(final Class<?> resourceClass) {
        return (AppRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> diskCacheStrategy(final DiskCacheStrategy strategy) {
        return (AppRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> downsample(final DownsampleStrategy mode) {
        return (AppRequestBuilder<TranscodeType>) super.downsample(mode);
    }

    /**
     * After locking, a further change throws IllegalStateException unless auto-clone is on, in
     * which case the change acts on a copy.
     */
    @Override
    public final AppRequestBuilder<TranscodeType> lock() {
        return (AppRequestBuilder<TranscodeType>) super.lock();
    }

    @Override
    public final AppRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (AppRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    public final AppRequestBuilder<TranscodeType> optionalCenterInside() {
        return (AppRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    public final AppRequestBuilder<TranscodeType> optionalFitCenter() {
        return (AppRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }

    /**
     * Width and height are in pixels and replace the size the target would report.
     */
    @Override
    public final AppRequestBuilder<TranscodeType> override(final int width, final int height) {
        return (AppRequestBuilder<TranscodeType>) super.override(width, height);
    }

    /**
     * The id refers to a drawable resource shown while the load runs; DrawableCallbackTarget
     * receives it in onLoadStarted.
     */
    @Override
    public final AppRequestBuilder<TranscodeType> placeholder(final int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.placeholder(resourceId);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> priority(final Priority priority) {
        // Sets how this load is ordered against other pending loads.
        return (AppRequestBuilder<TranscodeType>) super.priority(priority);
    }
    //endregion
}
