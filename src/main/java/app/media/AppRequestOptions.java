package app.media;

import android.content.res.Resources;

import bitmaps.BitmapTransform;
import bitmaps.DownsampleMode;

import com.bumptech.glide.Priority;

import load.Key;
import load.Option;

import engine.CacheStrategy;

import requests.BaseOptions;
import requests.ImageOptions;

/**
 * Each override defers to ImageOptions and casts the result back, so chained calls keep the
 * AppRequestOptions type. A superclass call that returns any other type makes the cast throw.
 */
public final class AppRequestOptions extends ImageOptions {

    @Override
    public final BaseOptions E(BitmapTransform transform) {
        // Calls H directly with true rather than going through super.E.
        return (AppRequestOptions) H(transform, true);
    }

    @Override
    public final BaseOptions A(Option option, Object value) {
        return (AppRequestOptions) super.A(option, value);
    }

    @Override
    public final BaseOptions B(Key key) {
        return (AppRequestOptions) super.B(key);
    }

    @Override
    public final BaseOptions C() {
        return (AppRequestOptions) super.C();
    }

    @Override
    public final BaseOptions D(Resources.Theme theme) {
        return (AppRequestOptions) super.D(theme);
    }

    @Override
    public final BaseOptions I() {
        return (AppRequestOptions) super.I();
    }

    @Override
    public final AppRequestOptions a(BaseOptions<?> options) {
        return (AppRequestOptions) super.a(options);
    }

    @Override
    public final BaseOptions c() {
        return (AppRequestOptions) super.c();
    }

    @Override
    public final Object clone() {
        // Goes through g_4 instead of super.clone, so clone and g_4 always give the same kind of
        // result.
        return (AppRequestOptions) super.g_4();
    }

    @Override
    public final BaseOptions g_4() {
        return (AppRequestOptions) super.g_4();
    }

    @Override
    public final BaseOptions h(Class resourceClass) {
        return (AppRequestOptions) super.h(resourceClass);
    }

    @Override
    public final BaseOptions i(CacheStrategy strategy) {
        return (AppRequestOptions) super.i(strategy);
    }

    @Override
    public final BaseOptions j(DownsampleMode mode) {
        return (AppRequestOptions) super.j(mode);
    }

    @Override
    public final BaseOptions m() {
        // Sets G and returns this without calling the superclass, so no cast is involved.
        G = true;
        return this;
    }

    @Override
    public final BaseOptions n() {
        return (AppRequestOptions) super.n();
    }

    @Override
    public final BaseOptions o() {
        return (AppRequestOptions) super.o();
    }

    @Override
    public final BaseOptions p() {
        return (AppRequestOptions) super.p();
    }

    @Override
    public final BaseOptions s(int width, int height) {
        return (AppRequestOptions) super.s(width, height);
    }

    @Override
    public final BaseOptions v() {
        return (AppRequestOptions) super.v();
    }

    @Override
    public final BaseOptions w(Priority priority) {
        return (AppRequestOptions) super.w(priority);
    }
}
