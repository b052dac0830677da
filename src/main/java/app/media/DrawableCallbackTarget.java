package app.media;

import android.graphics.drawable.Drawable;

import app.alerts2.IconLoadedCallback;

import functions.Function1;

import lang.Unit;

import targets.BaseTarget;

import transitions.ResourceTransition;

public final class DrawableCallbackTarget extends BaseTarget<Drawable> {

    public final Function1<Drawable, Unit> callback;

    /**
     * Passes every drawable this target receives on to the callback.
     */
    public DrawableCallbackTarget(final IconLoadedCallback callback) {
        this.callback = callback;
    }

    /**
     * The placeholder reaches the same callback as the final drawable, so the callback can run
     * twice for one load.
     */
    @Override public final void onPlaceholder(final Drawable placeholder) {
        callback.invoke(placeholder);
    }

    @Override public final void onResourceReady(final Drawable res, final ResourceTransition transition) {
        // The transition is ignored.
        callback.invoke(res);
    }
}
