package app.renbevan

import androidx.appcompat.widget.SearchView
import app.chat.text.hideKeyboard
import app.pelrario.BlockTrackersSettingsViewModel
import com.dorlalin.ui.pelrario.advanced.BlockTrackersSettingsFragment

internal class BlockTrackersSearchListener(private val fragment: BlockTrackersSettingsFragment) : SearchView.m_2 {
    /**
     * Each text change is forwarded to the view model as the new search query.
     */
    override fun a(newText: String) {
        (fragment.viewModel as BlockTrackersSettingsViewModel).onSearchQueryChanged(newText)
    }

    /**
     * Only hides the keyboard; nothing is sent to the view model.
     */
    override fun b() {
        hideKeyboard(fragment.requireActivity())
    }
}
