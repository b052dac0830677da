/*
 * Recomposes PhotoEditorScreen with the captured state, view model and edit history, ignoring the
 * incoming flags. The captured changed value is passed with bit 0 forced on, so 6 becomes 7.
 */
package app.solrerel

import androidx.compose.runtime.Composer
import editor.EditHistory
import state.PhotoEditorState
import viewmodels.PhotoEditorViewModel

class EditorScreenComposable(
    private val content: PhotoEditorState,
    private val viewModel: PhotoEditorViewModel,
    private val history: EditHistory,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        PhotoEditorScreen(
            content,
            viewModel,
            history,
            composer,
            androidx.activity.s_2.A1(changed or 1)
        )
    }
}
