/*
 * Moves the newest edit state between the undo and redo stacks of EditHistory, then reports both
 * sizes through onChanged and logs them. Other tools are ignored. Only undo starts UndoTask.
 */
package app.solrerel

import androidx.lifecycle.viewModelScope
import editor.EditHistory
import kotlinx.coroutines.launch
import tools.ImageTool
import streetview2.BlurViewModel
import streetview2.UndoTask

class UndoRedoHandler(private val history: EditHistory, private val viewModel: BlurViewModel) :
    Function1<ImageTool, Unit> {
    override fun invoke(tool: ImageTool) {
        when (tool) {
            ImageTool.UNDO -> {
                // On an empty stack nothing moves, yet onChanged, the log and UndoTask still run.
                // For example, sizes 3 and 0 become 2 and 1, logged as "Undo - 2".
                if (history.undoStack.isNotEmpty()) {
                    val oldState = history.undoStack.last()
                    history.redoStack.add(oldState)
                    history.undoStack.remove(oldState)
                }
                history.onChanged.invoke(history.undoStack.size, history.redoStack.size)
                history.logger.log("Undo - ${history.undoStack.size}")
                viewModel.viewModelScope.launch { UndoTask(viewModel)() }
            }
            ImageTool.REDO -> {
                if (history.redoStack.isNotEmpty()) {
                    val newState = history.redoStack.last()
                    history.undoStack.add(newState)
                    history.redoStack.remove(newState)
                }
                history.onChanged.invoke(history.undoStack.size, history.redoStack.size)
                // The redo log shows the redo stack size after the move, so a redo stack of 1 logs
                // "Redo - 0".
                history.logger.log("Redo - ${history.redoStack.size}")
            }
            else -> {}
        }
    }
}
