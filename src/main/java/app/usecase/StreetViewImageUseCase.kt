package app.usecase

import android.content.Context
import android.util.Size
import app.interactor.UseCase
import app.remote.api.GoogleStreetViewService
import com.dorlalin.core.entity.googlestreetview.GoogleStreetViewAddress

class StreetViewImageUseCase(context: Context,
                             private val googleStaticStreetViewService: GoogleStreetViewService) :
    UseCase<Any?, Any?>() {
    /**
     * Both include flags default to true and both sizes to null, so an address alone is a complete
     * Args.
     */
    data class Args(
        val address: GoogleStreetViewAddress?,
        val includeLoadingBitmap: Boolean = true,
        val includeThumbnailUrl: Boolean = true,
        val originalImageSize: Size? = null,
        val thumbnailImageSize: Size? = null
    )

    override suspend fun run(params: Any?): Any? {
        /**
         * A null or non-Args params throws here.
         */
        val paramSet = params as Args

        return null
    }
}
