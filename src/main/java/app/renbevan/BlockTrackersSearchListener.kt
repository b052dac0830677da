/*
 * Sends every search text change to the settings view model. Submitting only hides the keyboard,
 * since filtering already follows each change.
 */
package app.renbevan

import androidx.appcompat.widget.SearchView
import app.chat.text.hideKeyboard
import app.pelrario.BlockTrackersSettingsViewModel
import com.dorlalin.ui.pelrario.advanced.BlockTrackersSettingsFragment

internal class BlockTrackersSearchListener(private val fragment: BlockTrackersSettingsFragment) : SearchView.OnQueryTextListener {
    override fun onQueryTextChange(newText: String): Boolean {
        (fragment.viewModel as BlockTrackersSettingsViewModel).onSearchQueryChanged(newText)
        // Returning true marks the change as handled by this listener.
        return true
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        hideKeyboard(fragment.requireActivity())
        // Returning true tells SearchView the submit was handled, so it skips its default submit
        // action.
        return true
    }
}
