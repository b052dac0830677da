package streetview2

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.graphics.asImageBitmap

/**
 * After an undo: the drawing goes back to how it was after the stroke now newest (blank when none
 * is left), and how much of the image is blurred is measured again.
 */
class UndoTask(private val viewModel: BlurViewModel) {
    suspend operator fun invoke() {
        val model = viewModel.viewState.model ?: return
        val drawing = model.drawBitmap ?: return
        val original = viewModel.bitmap ?: return
        val restored = viewModel.editHistory.undoStack.lastOrNull()?.copy(Bitmap.Config.ARGB_8888, true)
            ?: Bitmap.createBitmap(drawing.width, drawing.height, Bitmap.Config.ARGB_8888)
        viewModel.updateModel(model.copy(drawBitmap = restored.asImageBitmap()))
        val shown = Bitmap.createBitmap(drawing.width, drawing.height, Bitmap.Config.ARGB_8888)
        Canvas(shown).apply {
            drawBitmap(original, 0f, 0f, null)
            drawBitmap(restored, 0f, 0f, null)
        }
        BlurProgressUpdatedCoroutine(shown.asImageBitmap(), viewModel, viewModel.editHistory.undoStack.size)()
    }
}
