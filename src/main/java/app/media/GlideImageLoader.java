package app.media;

import android.graphics.drawable.Drawable;
import android.util.Size;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.target.Target;

/**
 * The ImageRequestFactory the app hands out, over the app's request manager. A transition given to
 * applyTransition is put on every request built after it.
 */
public final class GlideImageLoader implements ImageRequestFactory {
    public final AppRequestManager requestManager;
    private TransitionOptions<?, ? super Drawable> transition;

    public GlideImageLoader(final AppRequestManager requestManager) {
        this.requestManager = requestManager;
    }

    @Override
    public RequestBuilder<Drawable> buildRequest(final String image, final Size size) {
        final RequestBuilder<Drawable> request = requestManager.load(image).override(size.getWidth(), size.getHeight()).centerCrop();
        return transition == null ? request : request.transition(transition);
    }

    @Override
    public void applyTransition(final TransitionOptions<?, ? super Drawable> transition) {
        this.transition = transition;
    }

    /**
     * Cancels the target's request and frees what it holds.
     */
    @Override
    public void clear(final Target<?> target) {
        requestManager.clear(target);
    }
}
