/*
 * Exposes the image's original URL as a no-argument function that returns Any?.
 */
package app.solrerel

import com.dorlalin.core.entity.googlestreetview.GoogleStreetViewImage

class ImageUrlSupplier(private val image: GoogleStreetViewImage) : Function0<Any?> {
    override fun invoke(): Any? = image.originalImageUrl
}
