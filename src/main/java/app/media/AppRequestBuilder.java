package app.media;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;

import bitmaps.BitmapTransform;
import bitmaps.DownsampleMode;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import load.Key;
import load.Option;

import effects.TransitionSpec;

import engine.CacheStrategy;

import requests.BaseOptions;
import requests.ResultListener;

/**
 * Every override casts the superclass result to AppRequestBuilder, so chained calls keep this
 * type. A superclass call returning another type makes the cast throw.
 */
public final class AppRequestBuilder<TranscodeType> extends RequestBuilder {

    //region Glide Boilerplate
    public AppRequestBuilder(final Glide glide, final RequestManager requestManager, final Class transcodeClass, final Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public final RequestBuilder K_2(final BaseOptions requestOptions) {
        return (AppRequestBuilder) super.K_2(requestOptions);
    }

    @Override
    public final BaseOptions a(final BaseOptions requestOptions) {
        // Routes to super.K_2, not super.a, so a and K_2 behave the same on this builder.
        return (AppRequestBuilder) super.K_2(requestOptions);
    }

    @Override
    public final BaseOptions E(final BitmapTransform transform) {
        return (AppRequestBuilder) H(transform, true);
    }

    @Override
    public final RequestBuilder N_2() {
        return (AppRequestBuilder) super.N_2();
    }

    @Override
    public final BaseOptions g_4() {
        // g_4 and clone both route to super.N_2, so either way of copying a builder gives the same
        // result.
        return (AppRequestBuilder) super.N_2();
    }

    @Override
    public final RequestBuilder U(final Object o) {
        // U goes through W without calling super.U.
        return (AppRequestBuilder) W(o);
    }

    @Override
    public final RequestBuilder load(final String string) {
        // The String overload goes through W rather than super.load(String), so it behaves like U
        // with a String.
        return (AppRequestBuilder) W(string);
    }

    @Override
    public final RequestBuilder J(final ResultListener requestListener) {
        return (AppRequestBuilder) super.J(requestListener);
    }

    @Override
    public final BaseOptions k() {
        return (AppRequestBuilder) super.k();
    }

    @Override
    public final BaseOptions f() {
        return (AppRequestBuilder) super.f();
    }

    @Override
    public final BaseOptions e() {
        return (AppRequestBuilder) super.e();
    }

    @Override
    public final RequestBuilder Q(final TransitionSpec.Options transitionOptions) {
        return (AppRequestBuilder) super.Q(transitionOptions);
    }

    @Override
    public final RequestBuilder load(final Uri uri) {
        return (AppRequestBuilder) super.load(uri);
    }

    @Override
    public final RequestBuilder load(final Integer resourceId) {
        return (AppRequestBuilder) super.load(resourceId);
    }

    @Override
    public final RequestBuilder load(final Bitmap bitmap) {
        return (AppRequestBuilder) super.load(bitmap);
    }

    @Override
    public final BaseOptions A(final Option option, final Object value) {
        return (AppRequestBuilder) super.A(option, value);
    }

    @Override
    public final BaseOptions B(final Key key) {
        return (AppRequestBuilder) super.B(key);
    }

    @Override
    public final BaseOptions C() {
        return (AppRequestBuilder) super.C();
    }

    @Override
    public final BaseOptions D(final Resources.Theme theme) {
        return (AppRequestBuilder) super.D(theme);
    }

    @Override
    public final BaseOptions I() {
        return (AppRequestBuilder) super.I();
    }

    /**
     * Shares the N_2 path with g_4.
     */
    @Override
    public final Object clone() {
        return (AppRequestBuilder) super.N_2();
    }

    @Override
    public final BaseOptions h(final Class resourceClass) {
        return (AppRequestBuilder) super.h(resourceClass);
    }

    @Override
    public final BaseOptions i(final CacheStrategy strategy) {
        return (AppRequestBuilder) super.i(strategy);
    }

    @Override
    public final BaseOptions j(final DownsampleMode mode) {
        return (AppRequestBuilder) super.j(mode);
    }

    @Override
    public final BaseOptions m() {
        // Sets G and returns this directly, with no superclass call and no cast.
        G = true;
        return this;
    }

    @Override
    public final BaseOptions n() {
        return (AppRequestBuilder) super.n();
    }

    @Override
    public final BaseOptions o() {
        return (AppRequestBuilder) super.o();
    }

    @Override
    public final BaseOptions p() {
        return (AppRequestBuilder) super.p();
    }

    @Override
    public final BaseOptions s(final int width, final int height) {
        return (AppRequestBuilder) super.s(width, height);
    }

    @Override
    public final BaseOptions v() {
        return (AppRequestBuilder) super.v();
    }

    @Override
    public final BaseOptions w(final Priority priority) {
        return (AppRequestBuilder) super.w(priority);
    }
    //endregion
}
