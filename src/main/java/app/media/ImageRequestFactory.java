/*
 * Contract for building a Drawable request from an image string and a Size, recording a
 * transition, and clearing a target.
 */
package app.media;

import android.util.Size;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.target.Target;

public interface ImageRequestFactory {
    RequestBuilder<Drawable> buildRequest(String image, Size size);

    void applyTransition(TransitionOptions<?, ? super Drawable> transition);

    void clear(Target<?> target);
}
