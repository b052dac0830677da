package editor

import android.graphics.Bitmap
import android.util.Log

/**
 * The blur editor's strokes, kept as the drawing after each one, newest last. An undo moves the
 * newest to the redo stack and a redo moves it back; onChanged hears both stacks' sizes after a
 * move.
 */
class EditHistory(val onChanged: (Int, Int) -> Unit = { _, _ -> }) {
    val undoStack = mutableListOf<Bitmap>()
    val redoStack = mutableListOf<Bitmap>()
    val logger = Logger

    /** A stroke was drawn: the drawing as it now is goes on top, and what was undone is dropped. */
    fun record(drawing: Bitmap) {
        undoStack.add(drawing)
        redoStack.clear()
        onChanged(undoStack.size, redoStack.size)
    }

    object Logger {
        fun log(message: String) {
            Log.d("EditHistory", message)
        }
    }
}
