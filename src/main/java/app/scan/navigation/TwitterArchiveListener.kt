/*
 * Handles the Twitter archive item's actions through the scan fragment and its view model. onOpen
 * first checks whether the user already has the Twitter service. Without it, a consent dialog is
 * shown, and its TwitterConsentListener gets the decline action (TwitterDialogCancelAction) and
 * the accept action (TwitterDialogConfirmAction). With it, the accept action runs directly.
 */
package app.scan.navigation

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.selnovel.items.TwitterArchiveRecommendationDelegate
import com.dorlalin.R
import com.dorlalin.core.entity.selnovel.TwitterArchiveRecommendationModel
import com.dorlalin.core.service.ServiceType
import com.dorlalin.ui.dialog.JumboDialogFragment
import com.dorlalin.ui.dialog.TwitterConsentListener
import com.dorlalin.ui.scan.ScanFragment
import kotlinx.coroutines.launch

/**
 * Actions for the Twitter archive item. Open archives after consent, configure opens archive
 * settings, and ignore asks first with the ignore dialog.
 */
class TwitterArchiveListener(
    private val fragment: ScanFragment,
) : TwitterArchiveRecommendationDelegate.RecommendationActionListener {
    override fun onOpen(recommendation: TwitterArchiveRecommendationModel) {
        val dialogHelper = fragment.dialogHelper

        val onDecline = TwitterDialogCancelAction(fragment)
        val onAccept = TwitterDialogConfirmAction(fragment, recommendation)
        // The check runs on each call, so once hasService reports Twitter, later opens archive
        // straight away with no dialog.
        val hasConsented = dialogHelper.userDataManager.hasService(ServiceType.TWITTER)
        if (!hasConsented) {
            val context: Context = dialogHelper.context
            val title = context.getString(R.string.dialog_twitter_archive_title)
            val message = context.getString(R.string.dialog_twitter_archive_message)
            val archiveLabel = context.getString(R.string.dialog_archive_label)
            val cancelLabel = context.getString(R.string.dialog_cancel_label)
            val consentListener = TwitterConsentListener(onDecline, dialogHelper, onAccept)
            // Only the title and message strings are Twitter-specific. The cancel label is passed
            // before the archive label.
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
     * Opens archive setup for the Twitter service with this recommendation and, unlike onOpen,
     * makes no consent check.
     */
    override fun onConfigure(recommendation: TwitterArchiveRecommendationModel) {
        fragment.openArchiveSetup(ServiceType.TWITTER, recommendation)
    }

    override fun onIgnore(recommendation: TwitterArchiveRecommendationModel) {
        // Ignoring asks first with the archive's ignore dialog.
        fragment.viewModel.run { viewModelScope.launch { onIgnoreRecommendationJob(recommendation) } }
    }
}
