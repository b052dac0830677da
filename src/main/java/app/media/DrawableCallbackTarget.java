/*
 * Adapts a Glide target to one Kotlin callback: it is called with the placeholder when a load
 * starts, which may be null, and again with the drawable when the load succeeds. Failure and
 * clearing are not forwarded.
 */
package app.media;

import android.graphics.drawable.Drawable;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public final class DrawableCallbackTarget extends SimpleTarget<Drawable> {

    public final Function1<Drawable, Unit> callback;

    /**
     * Passes every drawable this target receives on to the callback.
     */
    public DrawableCallbackTarget(final Function1<Drawable, Unit> callback) {
        this.callback = callback;
    }

    @Override public final void onLoadStarted(final Drawable placeholder) {
        callback.invoke(placeholder);
    }

    @Override public final void onResourceReady(final Drawable res, final Transition<? super Drawable> transition) {
        callback.invoke(res);
    }
}
