package streetview2

import android.graphics.Shader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BlurStrengthChangedCoroutine internal constructor(
    private val viewModel: BlurViewModel,
    private val blurStrength: Float,
) {
    suspend operator fun invoke(): Unit = invokeSuspend()

    private suspend fun invokeSuspend() {
        // Model is read before the blur; the final copy is based on the model current after it.
        viewModel.viewState.model ?: return
        val bitmap = viewModel.bitmap
        val shader: Shader? = withContext(Dispatchers.Default) {
            // Strength is scaled to an int, e.g. 0.355 becomes 35.
            ApplyBlurCoroutine((100f * blurStrength).toInt(), bitmap, viewModel)(this)
        }
        // A null shader keeps the previous one.
        val current = viewModel.viewState.model ?: return
        viewModel.updateModel(current.copy(blurShader = shader ?: current.blurShader, blurStrength = blurStrength))
    }
}
