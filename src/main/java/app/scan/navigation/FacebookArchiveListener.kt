/*
 * Handles the Facebook archive item's actions through the scan fragment and its view model.
 * Confirming first checks whether the user already has the Facebook service. Without it, a consent
 * dialog is shown, and its FacebookConsentListener receives the decline action
 * (FacebookDialogCancelAction) and the accept action (FacebookDialogConfirmAction). With it, the
 * accept action runs directly.
 */
package app.scan.navigation

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.selnovel.items.FacebookArchiveRecommendationAdapter
import com.dorlalin.R
import com.dorlalin.core.entity.selnovel.FacebookArchiveRecommendationModel
import com.dorlalin.core.service.ServiceType
import com.dorlalin.ui.dialog.FacebookConsentListener
import com.dorlalin.ui.dialog.JumboDialogFragment
import com.dorlalin.ui.scan.ScanFragment
import kotlinx.coroutines.launch

/**
 * Actions for the Facebook archive item. Configure opens archive settings, confirm archives after
 * consent, and dismiss asks first with the ignore dialog.
 */
internal class FacebookArchiveListener(
    private val fragment: ScanFragment,
) : FacebookArchiveRecommendationAdapter.FacebookArchiveRecommendationListener {
    /**
     * Opens archive setup for the Facebook service with this recommendation, with no consent
     * check.
     */
    override fun onConfigureClicked(recommendation: FacebookArchiveRecommendationModel) {
        fragment.openArchiveSetup(ServiceType.FACEBOOK, recommendation)
    }

    override fun onConfirmClicked(recommendation: FacebookArchiveRecommendationModel) {
        val dialogHelper = fragment.dialogHelper

        val onDecline = FacebookDialogCancelAction(fragment)
        val onAccept = FacebookDialogConfirmAction(fragment, recommendation)
        // The consent check runs on every click, so once hasService reports Facebook, later
        // confirms archive without any dialog.
        val hasConsented = dialogHelper.userDataManager.hasService(ServiceType.FACEBOOK)
        if (!hasConsented) {
            val context: Context = dialogHelper.context
            val title = context.getString(R.string.dialog_facebook_archive_title)
            val message = context.getString(R.string.dialog_facebook_archive_message)
            val archiveLabel = context.getString(R.string.dialog_archive_label)
            val cancelLabel = context.getString(R.string.dialog_cancel_label)
            val consentListener = FacebookConsentListener(onDecline, dialogHelper, onAccept)
            // Only the title and message strings are Facebook-specific, and the labels are shared.
            // The cancel label is passed before the archive label.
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
            // Calls archiveRecommendation on the view model right away, on the caller's thread,
            // with no dialog.
            onAccept()
        }
    }

    override fun onDismissClicked(recommendation: FacebookArchiveRecommendationModel) {
        // Dismissing asks first with the archive's ignore dialog.
        fragment.viewModel.run { viewModelScope.launch { onIgnoreRecommendationJob(recommendation) } }
    }
}
