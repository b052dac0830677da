/*
 * Builds Street View image data for an address. It first asks the metadata endpoint whether
 * imagery exists, then returns URLs for the full image and an optional thumbnail, plus an optional
 * small preview bitmap. A null address, a non-OK status or a failed metadata call all return null,
 * while a failed preview download only leaves the bitmap null.
 */
package app.usecase

import android.content.Context
import android.graphics.BitmapFactory
import android.util.Size
import app.interactor.UseCase
import app.remote.api.GoogleStreetViewService
import com.dorlalin.R
import com.dorlalin.core.entity.googlestreetview.GoogleStreetViewAddress
import com.dorlalin.core.entity.googlestreetview.GoogleStreetViewImage
import com.dorlalin.logic.GoogleApiKeys
import org.json.JSONObject

class StreetViewImageUseCase(context: Context,
                             private val googleStaticStreetViewService: GoogleStreetViewService) :
    UseCase<GoogleStreetViewImage?, Any?>() {
    /**
     * Sizes left null fall back to 640x640 for the image and 216x272 for the thumbnail.
     */
    data class Args(
        val address: GoogleStreetViewAddress?,
        val includeLoadingBitmap: Boolean = true,
        val includeThumbnailUrl: Boolean = true,
        val originalImageSize: Size? = null,
        val thumbnailImageSize: Size? = null
    )

    override suspend fun run(params: Any?): GoogleStreetViewImage? {
        val paramSet = params as Args
        val address = paramSet.address ?: return null
        val location = "${address.latitude},${address.longitude}"
        val key = GoogleApiKeys.getGooglePlacesApiSecret()

        // Only a location with imagery gets an image; a failed lookup counts as none.
        val status = try {
            JSONObject(googleStaticStreetViewService.getMetadata(location, key)).optString("status")
        } catch (e: Exception) {
            null
        }
        if (status != "OK") return null

        /**
         * Both URLs carry the location and the API key, so the image can be loaded from the URL
         * alone.
         */
        fun imageUrl(size: Size) = "https://maps.googleapis.com/maps/api/streetview?size=${size.width}x${size.height}" +
            "&location=$location&key=$key"
        val originalSize = paramSet.originalImageSize ?: Size(640, 640)
        // A tenth of the image's size, shown while the image itself loads.
        val loadingBitmap = if (paramSet.includeLoadingBitmap) try {
            // Each side is divided by ten, with a floor of one pixel: 640x640 asks for 64x64, and
            // a 5x30 size asks for 1x3.
            val size = "${maxOf(1, originalSize.width / 10)}x${maxOf(1, originalSize.height / 10)}"
            googleStaticStreetViewService.getImage(size, location, key).byteStream().use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            null
        } else null
        return GoogleStreetViewImage(
            originalImageUrl = imageUrl(originalSize),
            thumbnailImageUrl = if (paramSet.includeThumbnailUrl) imageUrl(paramSet.thumbnailImageSize ?: Size(216, 272)) else null,
            loadingBitmap = loadingBitmap,
            fallbackImageRes = R.drawable.google_street_no_address_found
        )
    }
}
