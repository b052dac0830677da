package app.solrerel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tools.ImageTool
import viewmodels.BlurAutoProgressTask
import viewmodels.BlurUpdateTask
import viewmodels.BrushUpdateTask
import viewmodels.PhotoEditorViewModel

/**
 * Maps a tool value change to one view-model task. Each call launches a new coroutine, and nothing
 * cancels an earlier one.
 */
class ImageToolChangeHandler(private val viewModel: PhotoEditorViewModel) :
    Function2<ImageTool, Float, Unit> {
    override fun invoke(tool: ImageTool, value: Float) {
        // Other tools ignore the value.
        when (tool) {
            ImageTool.BRUSH -> viewModel.viewModelScope.launch(block = BrushUpdateTask(viewModel, value, null))
            ImageTool.BLUR -> viewModel.viewModelScope.launch(block = BlurUpdateTask(viewModel, value, null))
            ImageTool.BLUR_AUTO_PROGRESS ->
                viewModel.viewModelScope.launch(block = BlurAutoProgressTask(viewModel, value, null))
            else -> {}
        }
    }
}
