package app.archive4

import androidx.lifecycle.viewModelScope
import com.dorlalin.ui.archive.ArchiveReviewSettingsFragment
import com.dorlalin.ui.dialog.JumboDialogFragment
import kotlinx.coroutines.launch

/**
 * The review screen's dialog: confirming saves the archive settings and starts the run; cancelling
 * leaves the screen as it is.
 */
class ArchiveConfirmListener(private val fragment: ArchiveReviewSettingsFragment) : JumboDialogFragment.Listener {

    override fun onPositiveClick(dialogFragment: JumboDialogFragment) {
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch { viewModel.onArchiveConfirmed() }
    }

    override fun onNegativeClick(dialogFragment: JumboDialogFragment) {}
}

/** The dialog shown when the content is deleted with no copy kept: confirming does the same. */
typealias ArchiveDeleteListener = ArchiveConfirmListener
