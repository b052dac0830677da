package app.solrerel

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import viewmodels.ImageSizeTask
import viewmodels.PhotoEditorViewModel

class SizeChangeHandler(
    private val viewModel: PhotoEditorViewModel,
    private val sizeState: MutableState<b3.j_2>
) : Function1<b3.j_2, Unit> {
    override fun invoke(size: b3.j_2) {
        // Stores a new instance built from size.a, so the state always receives a fresh value.
        sizeState.value = b3.j_2(size.a)
        val curSize = sizeState.value
        // only react when width or height actually changed
        if (viewModel.lastImageSize == null || size.a != viewModel.lastImageSize!!.a) {
            // The size is recorded before launching, so a repeated equal size does not start a
            // second task.
            viewModel.lastImageSize = b3.j_2(curSize.a)
            viewModel.viewModelScope.launch(block = ImageSizeTask(viewModel, curSize.a, null))
        }
    }
}
