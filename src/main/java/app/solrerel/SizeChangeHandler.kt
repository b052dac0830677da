package app.solrerel

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import streetview2.BlurViewModel
import streetview2.onCanvasSizeChanged
import androidx.compose.ui.unit.IntSize

class SizeChangeHandler(
    private val viewModel: BlurViewModel,
    private val sizeState: MutableState<IntSize>
) : Function1<IntSize, Unit> {
    override fun invoke(size: IntSize) {
        // Stores a new instance built from size's width and height, so the state always receives a fresh value.
        sizeState.value = IntSize(size.width, size.height)
        val curSize = sizeState.value
        // only react when width or height actually changed
        if (viewModel.lastImageSize == null || size != viewModel.lastImageSize) {
            // The size is recorded before launching, so a repeated equal size does not start a
            // second task.
            viewModel.lastImageSize = IntSize(curSize.width, curSize.height)
            viewModel.viewModelScope.launch { viewModel.onCanvasSizeChanged(curSize) }
        }
    }
}
