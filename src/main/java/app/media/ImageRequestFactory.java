package app.media;

import android.util.Size;

import requests.ImageRequest;
import requests.RequestTransition;

/**
 * Turns an image string and a target size into an ImageRequest. Transitions are applied
 * separately.
 */
public interface ImageRequestFactory {
    ImageRequest buildRequest(String image, Size size);

    void applyTransition(RequestTransition transition);
}
