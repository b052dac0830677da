/*
 * Holds the blur screen state: the source street image, optional bitmaps for display and drawing,
 * an optional shader with strength, progress and threshold values, brush width, optional tutorial
 * points, and flags for loading, auto blur, tools and errors, the error flag defaulting to false.
 */
package app.selvador

import android.graphics.Shader
import com.dorlalin.core.entity.googlestreetview.GoogleStreetViewImage
import androidx.compose.ui.graphics.ImageBitmap

data class SelvaDorModel(
    val googleStreetViewImage: GoogleStreetViewImage,
    val isLoadingScreen: Boolean,
    val streetViewBitmap: ImageBitmap?,
    val drawBitmap: ImageBitmap?,
    val blurShader: Shader?,
    val blurStrength: Float,
    val blurProgress: Float,
    val blurProgressThreshold: Float,
    val brushWidth: Float,
    val tutorialPoints: BlurTutorialPoints?,
    val didApplyAutoBlur: Boolean,
    val showBlurTools: Boolean,
    val showError: Boolean = false
)
