/*
 * Routes a slider value to the setting of the chosen tool, each change in its own coroutine in the
 * view model's scope. Brush and auto-progress copy the current model with a new width or
 * threshold. Blur goes through BlurStrengthChangedCoroutine.
 */
package app.solrerel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tools.ImageTool
import streetview2.BlurStrengthChangedCoroutine
import streetview2.BlurViewModel

class ImageToolChangeHandler(private val viewModel: BlurViewModel) :
    Function2<ImageTool, Float, Unit> {
    override fun invoke(tool: ImageTool, value: Float) {
        when (tool) {
            // The model is read when the coroutine runs, and a null model drops the change. Tools
            // other than these three do nothing.
            ImageTool.BRUSH -> viewModel.viewModelScope.launch { viewModel.viewState.model?.let { viewModel.updateModel(it.copy(brushWidth = value)) } }
            ImageTool.BLUR -> viewModel.viewModelScope.launch { BlurStrengthChangedCoroutine(viewModel, value)() }
            ImageTool.BLUR_AUTO_PROGRESS ->
                viewModel.viewModelScope.launch { viewModel.viewState.model?.let { viewModel.updateModel(it.copy(blurProgressThreshold = value)) } }
            else -> {}
        }
    }
}
