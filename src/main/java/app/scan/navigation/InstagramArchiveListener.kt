/*
 * Handles the Instagram archive item's actions through the scan fragment and its view model.
 * onDetails first checks whether the user already has the Instagram service. If not, it shows a
 * consent dialog whose InstagramCountListener gets the decline action
 * (InstagramDialogCancelAction) and the accept action (InstagramDialogConfirmAction). If so, it
 * runs the accept action directly.
 */
package app.scan.navigation

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.selnovel.items.InstagramArchivePostCheckupAdapter
import com.dorlalin.R
import com.dorlalin.core.entity.selnovel.InstagramArchiveRecommendationModel
import com.dorlalin.core.service.ServiceType
import com.dorlalin.ui.dialog.InstagramCountListener
import com.dorlalin.ui.dialog.JumboDialogFragment
import com.dorlalin.ui.scan.ScanFragment
import kotlinx.coroutines.launch

/**
 * Actions for the Instagram archive item. Details archives after consent, confirm opens archive
 * settings, and ignore takes the ignore path (it has no ignore dialog, so it is ignored at once).
 */
internal class InstagramArchiveListener(
    private val fragment: ScanFragment,
) : InstagramArchivePostCheckupAdapter.InstagramArchiveRecommendationListener {
    override fun onDetails(recommendation: InstagramArchiveRecommendationModel) {
        val dialogHelper = fragment.dialogHelper

        val onDecline = InstagramDialogCancelAction(fragment)
        val onAccept = InstagramDialogConfirmAction(fragment, recommendation)
        // Checked on every call, so once hasService reports Instagram, later detail taps archive
        // straight away without a dialog.
        val hasConsented = dialogHelper.userDataManager.hasService(ServiceType.INSTAGRAM)
        if (!hasConsented) {
            val context: Context = dialogHelper.context
            val title = context.getString(R.string.dialog_instagram_archive_title)
            val message = context.getString(R.string.dialog_instagram_archive_message)
            val archiveLabel = context.getString(R.string.dialog_archive_label)
            val cancelLabel = context.getString(R.string.dialog_cancel_label)
            val consentListener = InstagramCountListener(onDecline, dialogHelper, onAccept)
            // Only the title and message strings are Instagram-specific. The cancel label is
            // passed before the archive label.
            val consentDialog =
                JumboDialogFragment.Builder(
                    title,
                    message,
                    cancelLabel,
                    archiveLabel,
                    false,
                    false,
                    consentListener,
                    false,
                    false,
                )
            consentDialog.showFromFragment(fragment, null)
        } else {
            // Calls archiveRecommendation on the view model right away, on the caller's thread.
            onAccept()
        }
    }

    /**
     * Opens archive setup for the Instagram service with this recommendation and, unlike
     * onDetails, makes no consent check.
     */
    override fun onConfirm(recommendation: InstagramArchiveRecommendationModel) {
        fragment.openArchiveSetup(ServiceType.INSTAGRAM, recommendation)
    }

    override fun onIgnore(recommendation: InstagramArchiveRecommendationModel) {
        // Ignoring takes the same ignore path as other recommendations.
        fragment.viewModel.run { viewModelScope.launch { onIgnoreRecommendationJob(recommendation) } }
    }
}
